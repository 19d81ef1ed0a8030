package actionitem.addpersonal;

import android.view.View;

import com.dornetec.actioncenter.addactionitem.view.AddPersonalActionItemActivity;

/**
 * Retry handler of the loading error view. It hides that view first, then reloads all statuses
 * when no item is loaded and the item's transitions otherwise.
 */
public class AddPersonalActionItemClickListener implements View.OnClickListener {

    public final AddPersonalActionItemActivity activity;

    public AddPersonalActionItemClickListener(AddPersonalActionItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        AddPersonalActionItemActivity.getLoadingErrorView(this.activity).setVisibility(View.GONE);
        if (AddPersonalActionItemActivity.getActionItem(this.activity) == null)
            AddPersonalActionItemActivity.loadStatuses(this.activity);
        else
            AddPersonalActionItemActivity.loadTransitions(this.activity);
    }
}
