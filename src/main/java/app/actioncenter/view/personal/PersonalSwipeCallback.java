/*
 * Handles swipe-to-delete in the personal actions list. A swiped item is added to the adapter's
 * selected items, the selection is saved and the row is redrawn. Its removal is then scheduled on
 * the adapter's handler, and the pending Runnable is stored per item in pendingRemovals.
 */
package app.actioncenter.view.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.actioncenter.adapter.TemplateAdapter2;
import app.actioncenter.model.item.ActionCenterItem;
import app.ui.SwipeToDeleteCallback;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.homescreen.view.personal.PersonalActionAppFragment;

public class PersonalSwipeCallback extends SwipeToDeleteCallback {

    public final PersonalActionAppFragment fragment;

    public PersonalSwipeCallback(PersonalActionAppFragment fragment, int dragDirs, int swipeDirs, Context context) {
        super(dragDirs, swipeDirs, context);
        this.fragment = fragment;
    }

    // Marks the swiped item and removes it after the configured delay.
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        int position = viewHolder.getAdapterPosition();
        RecyclerView recyclerView = PersonalActionAppFragment.getRecyclerView(fragment);
        TemplateAdapter2 adapter = (TemplateAdapter2) recyclerView.getAdapter();
        final ActionCenterItem item = adapter.items.get(position);
        // The contains check makes a repeat swipe on an already pending item a no-op, so no second
        // removal is scheduled.
        if (!adapter.selectedItems.contains(item)) {
            adapter.selectedItems.add(item);
            adapter.saveSelection();
            adapter.notifyItemChanged(position);
            final Runnable runnable = () -> adapter.removeItem(item);
            // The delay comes from a string resource and is parsed as milliseconds, so a
            // non-numeric value throws NumberFormatException.
            adapter.handler.postDelayed(runnable, Long.parseLong(adapter.context.getString(R.string.remove_action_time_delay)));
            adapter.pendingRemovals.put(item, runnable);
        }
    }

}
