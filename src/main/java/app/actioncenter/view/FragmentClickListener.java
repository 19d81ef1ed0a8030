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
        // The error layout is hidden before loadItems runs, so anything loadItems makes visible
        // stays visible.
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadItems();
    }
}
