package app.actioncenter.adapter;

import a.b.f.a.m;
import a.b.f.a.x;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends x {

    /**
     * Parallel lists: addFragment appends to both, so an index in titles matches the same index in
     * fragments.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(m mgr) {
        super(mgr);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    // -2 (POSITION_NONE) makes the pager recreate every page on data change
    @Override
    public int a(Object object) {
        return -2;
    }
}
