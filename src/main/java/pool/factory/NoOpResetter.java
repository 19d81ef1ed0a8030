package pool.factory;

/** A resetter that leaves the released object as it is. */
final class NoOpResetter implements Pools.Resetter<Object> {
    @Override
    public void reset(Object instance) {
    }
}
