package pool.factory;

import a.b.f.i.k;
import a.b.f.i.l;
import a.b.f.i.m;

import android.util.Log;

import app.util.text.StringHelper;

import java.util.List;

/**
 * Static helpers for creating or wrapping {@link a.b.f.i.k}s.
 */
public final class Pools {

    /**
     * Implemented by objects whose pooled state the pool tracks. getHolder must return a
     * StateHolder.DefaultStateHolder, or the casts in FactoryPool throw ClassCastException.
     */
    public interface Poolable {
        StateHolder getHolder();
    }

    /**
     * Interface to allocate new instances of the pooled type.
     *
     * @param <T> The type of object being managed by this factory.
     */
    public interface Factory<T> {
        /**
         * Called when the pool needs to allocate a new object.
         */
        T create();
    }

    /**
     * Shared resetter used by createPool and createSynchronizedPool. Raw casts at those call sites
     * let this one instance serve any element type.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new NoOpResetter();

    /**
     * Interface to manage cleanup when freeing instances of the pooled type.
     *
     * @param <T> The type of object being reset by this factory.
     */
    public interface Resetter<T> {
        void reset(T instance);
    }

    /**
     * Returns a new {@link a.b.f.i.k} of the given fixed {@code size}.
     *
     * @param size    The maximum number of entries in the pool.
     * @param factory The {@link Factory} to manage allocations of this pool.
     * @param <T>     The type of object being managed by this factory.
     */
    public static <T extends Poolable> k<T> createPool(int size, Factory<T> factory) {
        k<T> pool = new l<>(size);
        return new FactoryPool<>(pool, factory, (Resetter) NO_OP_RESETTER);
    }

    /**
     * Returns a new synchronized {@link a.b.f.i.k} of the given fixed {@code size}.
     *
     * @param size    The maximum number of entries in the pool.
     * @param factory The {@link Factory} to manage allocations of this pool.
     * @param <T>     The type of object being managed by this factory.
     */
    public static <T extends Poolable> k<T> createSynchronizedPool(int size, Factory<T> factory) {
        k<T> pool = new m<>(size);
        return new FactoryPool<>(pool, factory, (Resetter) NO_OP_RESETTER);
    }

    /**
     * Uses the same constructor as createSynchronizedPool, with 20 as its size argument. Lists
     * pass through ListResetter when they are released.
     */
    public static <T> k<List<T>> createListPool() {
        Factory<List<T>> factory = new ListFactory<T>();
        Resetter<List<T>> resetter = new ListResetter<T>();
        return wrapPool(new m<List<T>>(20), factory, resetter);
    }

    public static <T> k<T> wrapPool(k<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    private static final class FactoryPool<T> implements k<T> {
        public final k<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(k<T> pool, Factory<T> factory,
                Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T a() {
            // When the backing pool yields null, a new instance comes from the factory instead.
            T result = pool.a();
            if (result == null) {
                result = factory.create();
                // Built only when verbose logging is enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    StringHelper.startBuilder("Created new ").append(result.getClass()).toString();
                }
            }
            // Marks the instance as no longer pooled, whether it was reused or freshly created.
            if (result instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) result).getHolder()).pooled = false;
            }
            return result;
        }

        @Override
        public boolean a(T instance) {
            // The pooled flag and the reset are applied before the backing pool is offered the
            // instance. They happen even when that pool returns false.
            if (instance instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) instance).getHolder()).pooled = true;
            }
            resetter.reset(instance);
            return pool.a(instance);
        }
    }
}
