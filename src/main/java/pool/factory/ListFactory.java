package pool.factory;

import java.util.ArrayList;
import java.util.List;

/** Makes the empty lists of a list pool. */
final class ListFactory<T> implements Pools.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
