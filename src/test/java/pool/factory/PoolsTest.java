/*
 * Tests pools built by the Pools helpers: a synchronized pool that makes new objects from a
 * factory and marks pooled items through their StateHolder, and a list pool. The first test reuses
 * one object, lets the pool run empty and then fill, checking the pooled flag at each step. The
 * second test checks that a released list comes back as the same, now empty, object.
 */
package pool.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pools.Pool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.dornetec.actioncenter.TestSupport;

/** Pools made by the helpers. */
@RunWith(RobolectricTestRunner.class)
public class PoolsTest {
    /**
     * Poolable items expose a holder whose pooled flag the pool sets on release and clears on
     * acquire.
     */
    static final class Item implements Pools.Poolable {
        final StateHolder.DefaultStateHolder holder = new StateHolder.DefaultStateHolder();

        @Override
        public StateHolder getHolder() {
            return holder;
        }
    }

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void releasedObjectComesBack_newOneWhenEmpty() {
        // Capacity 1: one released object fills the pool, and acquiring from an empty pool calls
        // Item::new.
        Pool<Item> pool = Pools.createSynchronizedPool(1, Item::new);
        Item first = pool.acquire();
        assertTrue(pool.release(first));
        assertTrue(first.holder.pooled);
        assertSame(first, pool.acquire());
        assertFalse(first.holder.pooled);
        // The pool is empty again here, so a fresh Item is made.
        Item second = pool.acquire();
        assertNotSame(first, second);

        assertTrue(pool.release(first));
        // first already fills the single slot, so releasing second returns false.
        assertFalse("full pool", pool.release(second));
    }

    @Test
    public void listPool_hands_back_emptied_list() {
        Pool<List<String>> pool = Pools.createListPool();
        List<String> list = pool.acquire();
        list.add("x");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        // The same list comes back with the earlier "x" removed.
        assertEquals(0, again.size());
    }
}
