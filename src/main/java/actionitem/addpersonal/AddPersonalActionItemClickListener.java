package actionitem.addpersonal;

import android.view.View;

import com.dornetec.actioncenter.addactionitem.view.AddPersonalActionItemActivity;

/**
 * Save handler. It hides the message view first, then creates a new action item when none is
 * loaded and updates the loaded one otherwise.
 */
public class AddPersonalActionItemClickListener implements View.OnClickListener {

    public final AddPersonalActionItemActivity activity;

    public AddPersonalActionItemClickListener(AddPersonalActionItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        AddPersonalActionItemActivity.getMessageView(this.activity).setVisibility(View.GONE);
        if (AddPersonalActionItemActivity.getActionItem(this.activity) == null)
            AddPersonalActionItemActivity.createActionItem(this.activity);
        else
            AddPersonalActionItemActivity.updateActionItem(this.activity);
    }
}
