/*
 * Reacts to tab changes in the home ViewPager. On each selection it refreshes the shared
 * ViewPagerAdapter and reports a screen view named from the selected tab's title, formatted with
 * the activity's tab string.
 */
package app.actioncenter.view;

import android.support.v4.view.ViewPager;

import app.actioncenter.adapter.ViewPagerAdapter;
import app.common.format.AppUtils;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final ActionCenterHomeActivity activity;
    public final ViewPagerAdapter adapter;

    public PageChangeListener(ActionCenterHomeActivity activity, ViewPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    // Notifies the adapter and tracks the screen of the selected tab.
    @Override
    public void onPageSelected(int position) {
        adapter.notifyDataSetChanged();
        // position indexes adapter.titles, so the titles list needs an entry for every page, or
        // get throws IndexOutOfBoundsException.
        BaseApplication.instance
                .sendScreenView(AppUtils.formatTabTitle(adapter.titles.get(position),
                        activity.getString(R.string.tab)));
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // No-op.
    }
}
