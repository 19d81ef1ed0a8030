/*
 * Tests the personal (To-Do) tab's swipe-to-delete flow. A swipe is faked by calling the
 * ItemTouchHelper callback taken from the list by reflection, and the main looper is then advanced
 * past the undo delay. From there a row is either deleted on the server, restored by undo, or,
 * once the list is empty, replaced by the empty state. The last test checks that a rebound row
 * takes the new item's icon, title and tap target.
 */
package com.dornetec.actioncenter.home;

import static com.dornetec.actioncenter.home.HomeTesting.loadedIcon;
import static com.dornetec.actioncenter.home.HomeTesting.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.common.mvp.BaseFragment;

import java.time.Duration;
import java.util.Arrays;

import app.actioncenter.adapter.TemplateAdapter2;
import app.actioncenter.model.item.ActionCenterItem;
import app.common.cache.ObjectCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal tab's swipe to delete, its undo and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest extends HomeTesting {
    /**
     * Both fields are set in setUp once the tab has loaded its two items; every test depends on
     * that starting list.
     */
    View tab;
    BaseFragment fragment;

    @Before
    public void setUp() {
        fragment = HomeTesting.tab(HomeTesting.open(), "To-Do");
        tab = fragment.getView();
        // Fixes the starting order: p-1 "Buy printer paper" at position 0, "Book dentist" at
        // position 1.
        assertEquals(Arrays.asList("Buy printer paper", "Book dentist"), rows(tab, R.id.rv_personal_actions_list));
    }

    /** Swipes a row left through the callback the list's ItemTouchHelper holds; returns the row. */
    View swipe(int position) throws Exception {
        RecyclerView list = tab.findViewById(R.id.rv_personal_actions_list);
        // The helper is the list's last decoration.
        Object helper = list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        // The callback is private in ItemTouchHelper, so reflection is the only way to reach
        // onSwiped without faking touch events.
        java.lang.reflect.Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        // Needs the row laid out at that position; the setUp call to rows() ensures that.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ((ItemTouchHelper.Callback) f.get(helper)).onSwiped(holder, ItemTouchHelper.LEFT);
        // Runs the main-looper work posted by the swipe, so the undo bar is showing before the row
        // is returned.
        HomeTesting.idle();
        // Looks the holder up again because the swipe may rebind the row at that position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void waitOutTheUndo() {
        // Moves the main looper's clock forward 3100 ms, so any delayed task posted within that
        // time runs, including the pending delete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
    }

    @Test
    public void swipedItemIsDeletedAfterTheUndoBar() throws Exception {
        View row = swipe(0);
        assertTrue(row.findViewById(R.id.swipeLayout).isShown());
        waitOutTheUndo();
        // The delete only lands after the delay, so the test polls until one row is left.
        TestSupport.waitFor(() -> rows(tab, R.id.rv_personal_actions_list).size() == 1);
        assertEquals(Arrays.asList("Book dentist"), rows(tab, R.id.rv_personal_actions_list));
        assertTrue(server.log.contains("DELETE /actioncenter/v1/actionitems/p-1"));
        // The stub's stored items must no longer contain p-1, not just the log entry.
        assertFalse(server.data.getAsJsonArray("items").toString().contains("\"p-1\""));
    }

    @Test
    public void undoKeepsTheItem() throws Exception {
        // The row at position 1 is swiped, then the undo button on that same row view is clicked.
        View row = swipe(1);
        row.findViewById(R.id.undo).performClick();
        HomeTesting.idle();
        // After undo the swipe overlay hides again and the row shows its normal content.
        assertFalse(row.findViewById(R.id.swipeLayout).isShown());
        waitOutTheUndo();
        assertEquals(2, rows(tab, R.id.rv_personal_actions_list).size());
        // No DELETE of any kind may be sent once the undo delay has passed.
        assertTrue(server.log.stream().noneMatch(l -> l.startsWith("DELETE")));
    }

    @Test
    public void deletingTheLastItemShowsTheEmptyState() throws Exception {
        // Swiping positions 0 and 1 marks both items before the delay runs out, so both deletes
        // fire together.
        swipe(0);
        swipe(1);
        waitOutTheUndo();
        View empty = tab.findViewById(R.id.view_personal_action_loading_progress);
        // The progress container doubles as the empty state; its spinner must be hidden while it
        // shows the text.
        TestSupport.waitFor(() -> empty.isShown() && !tab.findViewById(R.id.progress_bar).isShown());
        assertEquals("No data available", HomeTesting.text(empty, R.id.tv_progress));
        assertTrue(tab.findViewById(R.id.add_personal_action).isShown());
    }

    @Test
    public void aRecycledRowShowsItsNewItemsOwnIconTitleAndTap() throws Exception {
        // The first item gets an icon; the second names a template that was never loaded.
        withIcon(0);
        // The second item now names a template that was never loaded, to show that such an item
        // still binds.
        server.data.getAsJsonArray("items").get(1).getAsJsonObject().addProperty("applicationMetadataIdentifier", "unknown-template");
        HomeTesting.pull(fragment);
        RecyclerView list = tab.findViewById(R.id.rv_personal_actions_list);
        // Waits until the refreshed adapter holds the icon for item 0, so the icon load has begun
        // before the rows are read.
        TestSupport.waitFor(() -> ((TemplateAdapter2) list.getAdapter()).items.get(0).getIcon() != null);
        rows(tab, R.id.rv_personal_actions_list);
        Drawable paper = loadedIcon(list.getChildAt(0));

        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        // Rebinding the holder to position 1 imitates recycling a row onto "Book dentist".
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("Book dentist", HomeTesting.text(holder.itemView, R.id.tv_template_title));
        assertNotSame(paper, ((ImageView) holder.itemView.findViewById(R.id.iv_template_icon)).getDrawable());
        holder.itemView.performClick();
        // Tapping the rebound row must store its own item (p-2), not the one the row showed
        // before, under "personalActionModel".
        assertEquals("p-2", ((ActionCenterItem) ObjectCache.getInstance().get("personalActionModel")).getId());
    }
}
