package pool.factory;

import android.support.v4.util.Pools.Pool;
import android.support.v4.util.Pools.SimplePool;
import android.support.v4.util.Pools.SynchronizedPool;

import android.util.Log;

import app.util.text.StringHelper;

import java.util.List;

/**
 * Static helpers for creating or wrapping {@link Pool}s.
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
     * Returns a new {@link Pool} of the given fixed {@code size}.
     *
     * @param size    The maximum number of entries in the pool.
     * @param factory The {@link Factory} to manage allocations of this pool.
     * @param <T>     The type of object being managed by this factory.
     */
    public static <T extends Poolable> Pool<T> createPool(int size, Factory<T> factory) {
        Pool<T> pool = new SimplePool<>(size);
        return new FactoryPool<>(pool, factory, (Resetter) NO_OP_RESETTER);
    }

    /**
     * Returns a new synchronized {@link Pool} of the given fixed {@code size}.
     *
     * @param size    The maximum number of entries in the pool.
     * @param factory The {@link Factory} to manage allocations of this pool.
     * @param <T>     The type of object being managed by this factory.
     */
    public static <T extends Poolable> Pool<T> createSynchronizedPool(int size, Factory<T> factory) {
        Pool<T> pool = new SynchronizedPool<>(size);
        return new FactoryPool<>(pool, factory, (Resetter) NO_OP_RESETTER);
    }

    /**
     * Uses the same constructor as createSynchronizedPool, with 20 as its size argument. Lists
     * pass through ListResetter when they are released.
     */
    public static <T> Pool<List<T>> createListPool() {
        Factory<List<T>> factory = new ListFactory<T>();
        Resetter<List<T>> resetter = new ListResetter<T>();
        return wrapPool(new SynchronizedPool<List<T>>(20), factory, resetter);
    }

    public static <T> Pool<T> wrapPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    private static final class FactoryPool<T> implements Pool<T> {
        public final Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pool<T> pool, Factory<T> factory,
                Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // When the backing pool yields null, a new instance comes from the factory instead.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Built only when verbose logging is enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", StringHelper.startBuilder("Created new ").append(result.getClass()).toString());
                }
            }
            // Marks the instance as no longer pooled, whether it was reused or freshly created.
            if (result instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) result).getHolder()).pooled = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The pooled flag and the reset are applied before the backing pool is offered the
            // instance. They happen even when that pool returns false.
            if (instance instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) instance).getHolder()).pooled = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
