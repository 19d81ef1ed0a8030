/*
 * Drives ActionCenterHomeActivity against HomeTesting's server. Before launch, a test changes the
 * server's tokens or data, or the shadow network. It then waits for the error view or the apps
 * view and reads the server's request log to see which calls were made. open is used where the
 * load should succeed, and launch where the first load is meant to fail.
 */
package com.dornetec.actioncenter.home;

import static com.dornetec.actioncenter.home.HomeTesting.open;
import static com.dornetec.actioncenter.home.HomeTesting.pager;
import static com.dornetec.actioncenter.home.HomeTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.bralezo.feedback.feedback.view.FeedbackListActivity;
import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;
import com.dornetec.actioncenter.login.view.LoginActivity;
import com.dornetec.actioncenter.settings.view.SettingActivity;

import com.google.gson.JsonElement;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home screen's tabs, its load errors and its menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends HomeTesting {
    @Test
    public void tabsAreAllThePersonalAppAndEachAppWithItems() {
        ActionCenterHomeActivity home = open();
        // The archive app has no items, so it gets no tab.
        assertEquals(Arrays.asList("All", "To-Do", "Approvals", "Tasks"), pager(home).titles);
        // Once the tabs are in place, the metadata loading view is gone.
        assertEquals(View.GONE, home.findViewById(R.id.view_metadata_loading).getVisibility());
    }

    @Test
    public void anExpiredTokenShowsTheErrorAndRetryLoads() {
        // With no known token, the server's denial text is shown. Putting the token back and
        // tapping retry brings up the apps view.
        server.tokens.clear();
        ActionCenterHomeActivity home = HomeTesting.launch();
        View error = home.findViewById(R.id.view_service_error);
        TestSupport.waitFor(error::isShown);
        assertEquals("Authorization has been denied for this request.", text(error, R.id.tv_service_error));

        server.tokens.put(HomeTesting.token, "user@example.com");
        error.findViewById(R.id.tv_retry).performClick();
        TestSupport.waitFor(() -> home.findViewById(R.id.view_apps_parent).isShown());
        assertFalse(error.isShown());
    }

    @Test
    public void retryRepeatsOnlyTheStepThatFailed() {
        // Without "items", two requests are logged and then the error shows. The data is kept so
        // it can be put back.
        JsonElement items = server.data.remove("items");
        ActionCenterHomeActivity home = HomeTesting.launch();
        View error = home.findViewById(R.id.view_service_error);
        TestSupport.waitFor(error::isShown);
        assertEquals(2, server.log.size());

        server.data.add("items", items);
        error.findViewById(R.id.tv_retry).performClick();
        TestSupport.waitFor(() -> home.findViewById(R.id.view_apps_parent).isShown());
        // The third request logged, the first one after retry, is the groups request, so the two
        // earlier calls are not repeated. Four tabs then show.
        assertEquals("GET /actioncenter/v1/externalActionItems/groups/application", server.log.get(2));
        assertEquals(4, pager(home).getCount());
    }

    @Test
    public void offlineShowsTheNetworkErrorAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the error shows at once and no request is logged.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActionCenterHomeActivity home = HomeTesting.launch();
        View error = home.findViewById(R.id.view_service_error);
        assertTrue(error.isShown());
        assertEquals(home.getString(R.string.network_error), text(error, R.id.tv_service_error));
        assertTrue(server.log.isEmpty());

        // A connected Wi-Fi network lets the retry load.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        error.findViewById(R.id.tv_retry).performClick();
        TestSupport.waitFor(() -> home.findViewById(R.id.view_apps_parent).isShown());
    }

    @Test
    public void menuSyncsAndOpensSettingsAndFeedback() {
        ActionCenterHomeActivity home = open();
        ShadowActivity shadow = shadowOf(home);
        int before = server.log.size();
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadow.clickMenuItem(R.id.action_sync));
        // The first tabs' requests may still come in after before, so the sync's is looked for among all later ones.
        TestSupport.waitFor(() -> server.log.lastIndexOf("GET /actioncenter/v1/metadata/apps") >= before
                && home.findViewById(R.id.view_apps_parent).isShown());

        assertTrue(shadow.clickMenuItem(R.id.action_setting));
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        assertTrue(shadow.clickMenuItem(R.id.action_feedback));
        ShadowActivity.IntentForResult feedback = shadow.getNextStartedActivityForResult();
        assertEquals(FeedbackListActivity.class.getName(), feedback.intent.getComponent().getClassName());
        // The feedback screen receives "Bearer " followed by the session token as its
        // authorization value.
        assertEquals("Bearer " + HomeTesting.token, feedback.intent.getStringExtra("AUTHORIZATION_KEY"));

        // A logout that the feedback screen reports signs the user out.
        shadow.receiveResult(feedback.intent, Activity.RESULT_OK,
                new Intent().putExtra("LOGOUT_REQUIRED", true).putExtra("IS_SHOW_LOGOUT_MSG", true));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        ActionCenterHomeActivity home = open();
        // The first back press keeps the screen; the second finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
