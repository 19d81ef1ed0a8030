/*
 * Supplies a ViewPager with fragments and tab titles added in pairs, so page i shows fragments[i]
 * under titles[i].
 */
package app.actioncenter.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Pages are held as given; getItem returns these same instances rather than creating new ones.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager mgr) {
        super(mgr);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Adding to both lists together keeps them the same length, so getPageTitle finds a title for
     * every position getCount reports.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    // -2 (POSITION_NONE) makes the pager recreate every page on data change
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
