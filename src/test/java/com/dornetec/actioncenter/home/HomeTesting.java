package com.dornetec.actioncenter.home;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.actioncenter.adapter.ViewPagerAdapter;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.common.mvp.BaseFragment;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Gives the stored item at this index an icon: a small PNG file that its name leads to. */
    void withIcon(int index) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "icon_xhdpi.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JsonObject icon = new JsonObject();
        icon.addProperty("baseUrl", dir.getPath() + "/");
        icon.addProperty("name", "icon");
        server.data.getAsJsonArray("items").get(index).getAsJsonObject().add("icon", icon);
    }

    /** A row's icon once its image has loaded. */
    static Drawable loadedIcon(View row) {
        ImageView icon = row.findViewById(R.id.iv_template_icon);
        TestSupport.waitFor(() -> icon.getTag() instanceof Request && ((Request) icon.getTag()).isComplete());
        return icon.getDrawable();
    }
}
