package pool.factory;

/**
 * The pooled state a {@link Pools.Poolable} carries; the pool sets it on acquire and release.
 */
public abstract class StateHolder {

    public static final class DefaultStateHolder extends StateHolder {
        public volatile boolean pooled;
    }
}
