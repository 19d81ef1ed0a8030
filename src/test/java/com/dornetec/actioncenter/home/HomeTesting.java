package com.dornetec.actioncenter.home;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.actioncenter.adapter.ViewPagerAdapter;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.common.mvp.BaseFragment;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import stub.StubServer;

/** The signed-in state and the home screen's views, for the home tests. */
abstract class HomeTesting {
    StubServer server;
    static String token;

    @Before
    public void signIn() {
        server = TestSupport.setUp();
        token = TestSupport.signIn(server, "user@example.com");
    }

    /** Waits out the calls in flight, so none reaches the next test's session store. */
    @After
    public void tearDown() {
        retrofit2.Retrofit retrofit = app.network.retrofit.ApiClient.retrofit;
        if (retrofit != null) {
            TestSupport.waitFor(() -> ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
        }
    }

    static ActionCenterHomeActivity launch() {
        return Robolectric.buildActivity(ActionCenterHomeActivity.class).setup().get();
    }

    /** Launches the home screen and waits for its tabs. */
    static ActionCenterHomeActivity open() {
        ActionCenterHomeActivity home = launch();
        TestSupport.waitFor(() -> home.findViewById(R.id.view_apps_parent).getVisibility() == View.VISIBLE);
        return home;
    }

    static ViewPagerAdapter pager(ActionCenterHomeActivity home) {
        return (ViewPagerAdapter) ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
    }

    /** Selects the tab with this title and returns its fragment once its view is made. */
    static BaseFragment tab(ActionCenterHomeActivity home, String title) {
        ViewPagerAdapter adapter = pager(home);
        int index = adapter.titles.indexOf(title);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(index);
        TestSupport.waitFor(() -> adapter.fragments.get(index).getView() != null);
        return (BaseFragment) adapter.fragments.get(index);
    }

    /** The titles of the rows a list shows, once it shows some. */
    static List<String> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        TestSupport.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_template_title));
        }
        return titles;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pulls the list down: runs the refresh listener the fragment set. */
    static void pull(BaseFragment fragment) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(fragment.swipeRefreshLayout)).onRefresh();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
