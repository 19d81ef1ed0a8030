package app.actioncenter.view;

import android.view.View;

import com.dornetec.actioncenter.homescreen.view.CommonAppBaseFragment;

public class FragmentClickListener implements View.OnClickListener {

    public final CommonAppBaseFragment fragment;

    public FragmentClickListener(CommonAppBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The layout is hidden before showDuedate runs, so anything showDuedate makes visible
        // stays visible.
        fragment.dueDateLayout.setVisibility(View.GONE);
        fragment.showDuedate();
    }
}
