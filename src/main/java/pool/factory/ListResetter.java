package pool.factory;

import java.util.List;

/** Empties a list before it goes back into its pool. */
final class ListResetter<T> implements Pools.Resetter<List<T>> {
    @Override
    public void reset(List<T> list) {
        list.clear();
    }
}
