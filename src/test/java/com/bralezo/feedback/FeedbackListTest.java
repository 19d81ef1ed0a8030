/*
 * Robolectric tests that drive FeedbackListActivity against a StubServer, which TestSupport sets
 * up fresh before each test. Each test changes server.data to make a call fail or return other
 * items. It then waits with TestSupport.waitFor for the screen's state and idles the main looper
 * so that posted UI work runs before views are checked. Helpers read row views and their text,
 * find the visible snackbar, and check whether the server still holds an item.
 */
package com.bralezo.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.bralezo.feedback.feedback.view.FeedbackListActivity;
import com.bralezo.imagepickerlibrary.view.ImagePickerActivity;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;
import com.dornetec.actioncenter.login.view.LoginActivity;
import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

/** The feedback list, submit, delete and an expired session, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListTest {
    StubServer server;
    FeedbackListActivity screen;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        // Clears the static cache singleton so that no state from a previous test carries into
        // this one.
        app.cache.CacheManager.instance = null;
    }

    /** Opens the screen with the extras the home menu hands it. */
    void open(String authorization) {
        // The authorization extra is the full header value with its scheme, such as "Bearer "
        // followed by a token.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FeedbackListActivity.class);
        i.putExtra("CURRENT_LANGUAGE", "en");
        i.putExtra("AUTHORIZATION_KEY", authorization);
        screen = Robolectric.buildActivity(FeedbackListActivity.class, i).setup().get();
    }

    void openAsUser() {
        open("Bearer " + server.issueToken("user@example.com"));
        // Waits for the first page of ten items from the stub, then idles so the list binds its
        // rows.
        TestSupport.waitFor(() -> screen.feedbacks.size() == 10);
        idle();
    }

    static void idle() {
        // Runs main-looper tasks due within the next 200 ms, such as layout passes and the showing
        // of a snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    RecyclerView list() {
        return screen.findViewById(R.id.rv_feedback_list);
    }

    View row(int position) {
        // The view holder is null for a position that is not laid out, so only rows on screen can
        // be read this way.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown last, found in the view tree. */
    String snackbar() {
        return snackbarIn(screen.getWindow().getDecorView());
    }

    static String snackbarIn(View v) {
        String found = null;
        // The whole tree is walked and a later match replaces an earlier one, so the last visible
        // snackbar text in tree order is returned, and null when none is shown.
        if (v.getId() == android.support.design.R.id.snackbar_text && v.isShown()) {
            found = ((TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = snackbarIn(g.getChildAt(i));
                found = t != null ? t : found;
            }
        }
        return found;
    }

    boolean serverHas(String id) {
        // Looks up the stub's stored feedback array by id string.
        for (JsonElement e : server.data.getAsJsonArray("feedback")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listPagesRetriesTheFooterAndRefreshes() throws Exception {
        openAsUser();
        View first = row(0);
        assertEquals("The due-date chips are hard to tap on a small phone.", text(first, R.id.tv_feedback_title));
        assertEquals("user@example.com", text(first, R.id.tv_user_name));
        // The attachment count shows as plain text, "1" for one file.
        assertEquals("1", text(first, R.id.tv_feedback_attachment));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_feedback_trash).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_feedback_trash).getVisibility());
        // a row bound to an item without a user shows no name from the row it recycles
        screen.feedbacks.get(1).feedbackUser = null;
        // notifyDataSetChanged rebinds the visible rows, and idle lets the rebinding run before
        // the name is read.
        screen.feedbackAdapter.notifyDataSetChanged();
        idle();
        assertEquals("", text(row(1), R.id.tv_user_name));

        // the next page fails: the footer shows the server's message and retries that page
        JsonElement apps = server.data.remove("feedbackApps");
        // With feedbackApps removed, the next page fails with "Unknown application."; scrolling by
        // 100000 px passes the end of the list, so the pagination listener asks for page two.
        list().scrollBy(0, 100000);
        TestSupport.waitFor(() -> screen.feedbackAdapter.hasError);
        idle();
        // The footer sits at position 10, just after the ten loaded items.
        View footer = row(10);
        assertEquals("Unknown application.", text(footer, R.id.tv_feedback_error_msg));
        server.data.add("feedbackApps", apps);
        // The data is restored before the retry, so the same page loads its last two items: 12 in
        // all, after which the adapter is fully loaded and the scroll listener stops.
        footer.findViewById(R.id.tv_retry_list).performClick();
        TestSupport.waitFor(() -> screen.feedbacks.size() == 12);
        assertTrue(screen.feedbackAdapter.allLoaded);
        assertTrue(screen.paginationScrollListener.stopped);

        // pull to refresh (the widget's own listener; its release animation does not run here)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so reflection calls the refresh handler directly instead of
        // playing the pull gesture.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.view_pull_to_refresh))).onRefresh();
        // The log then holds one request per load: the first page, the failed second page, its
        // retry and the refreshed first page.
        TestSupport.waitFor(() -> screen.feedbacks.size() == 10 && server.log.size() == 4);
    }

    @Test
    public void firstPageErrorRetriesAndShowsNoData() {
        // Without feedbackApps the first load fails, so the full-screen error view shows the
        // server's message instead of a footer.
        JsonElement apps = server.data.remove("feedbackApps");
        open("Bearer " + server.issueToken("user@example.com"));
        View error = screen.findViewById(R.id.view_feedback_list_loading_error);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.err_loading_title), text(error, R.id.tv_service_error_title));
        assertEquals("Unknown application.", text(error, R.id.tv_service_error));

        server.data.add("feedbackApps", apps);
        // An empty feedback array lets the retry succeed with no items, so the no-data text
        // appears and the progress view is hidden.
        server.data.add("feedback", new JsonArray());
        error.findViewById(R.id.tv_retry).performClick();
        View noData = screen.findViewById(R.id.tv_no_data_available);
        TestSupport.waitFor(noData::isShown);
        assertEquals(View.GONE, screen.findViewById(R.id.view_feedback_list_loading_progress).getVisibility());
    }

    @Test
    public void openedWithoutALanguageLoadsTheList() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FeedbackListActivity.class);
        i.putExtra("AUTHORIZATION_KEY", "Bearer " + server.issueToken("user@example.com"));
        screen = Robolectric.buildActivity(FeedbackListActivity.class, i).setup().get();
        TestSupport.waitFor(() -> screen.feedbacks.size() == 10);
    }

    @Test
    public void offlineShowsTheNetworkErrorThenRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the screen see no connection; it shows the network error
        // without sending any request, so the log stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        open("Bearer " + server.issueToken("user@example.com"));
        View error = screen.findViewById(R.id.view_feedback_list_loading_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.network_error), text(error, R.id.tv_service_error));
        assertTrue(server.log.isEmpty());

        // The original network info is put back so the retry can go out.
        shadowOf(cm).setActiveNetworkInfo(online);
        error.findViewById(R.id.tv_retry).performClick();
        TestSupport.waitFor(() -> screen.feedbacks.size() == 10);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void submitSendsTextAndImagesAndReloads() throws Exception {
        openAsUser();
        // Submitting with an empty detail only shows the snackbar.
        screen.findViewById(R.id.iv_submit_feedback).performClick();
        idle();
        assertEquals("Please write your feedback first.", snackbar());

        // the picker hands back two compressed images
        screen.findViewById(R.id.iv_add_images).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The add-images click starts ImagePickerActivity for a result, and the test plays that
        // picker's part.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> files = new ArrayList<>();
        // Two temp files of four bytes each stand in as the compressed images; their paths go back
        // under compressed_image_urls, next to two content URIs.
        for (String name : Arrays.asList("one.jpg", "two.jpg")) {
            File f = File.createTempFile("feedback", name);
            Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
            files.add(f.getPath());
        }
        Intent data = new Intent();
        data.putExtra("selected_image_uris", new ArrayList<>(Arrays.asList(Uri.parse("content://a/1"), Uri.parse("content://a/2"))));
        data.putExtra("compressed_image_urls", files);
        shadow.receiveResult(pick, Activity.RESULT_OK, data);
        // Once images are attached, the badge counts them and the add button is hidden.
        assertEquals("2", text(screen.findViewById(R.id.view_badge_attachment), R.id.tv_badge_count));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_add_images).getVisibility());

        EditText detail = screen.findViewById(R.id.et_feedback_detail);
        // The waitFor below expects this text without its outer spaces as the newest item's
        // description, with the umlaut unchanged.
        detail.setText("  Grüße: the form is easy to use  ");
        screen.findViewById(R.id.iv_submit_feedback).performClick();
        TestSupport.waitFor(() -> screen.feedbacks.size() == 10
                && "Grüße: the form is easy to use".equals(screen.feedbacks.get(0).getDescription()));
        idle();
        assertEquals("2", text(row(0), R.id.tv_feedback_attachment));
        // The stub appends new items at the end of its array; the stored item has both attachments
        // and createdBy u-1.
        JsonArray stored = server.data.getAsJsonArray("feedback");
        JsonObject added = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals(2, added.getAsJsonArray("attachments").size());
        assertEquals("u-1", added.get("createdBy").getAsString());
        // After a successful submit the field is empty, the badge is hidden and the progress
        // dialog is gone.
        assertEquals("", detail.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.view_badge_attachment).getVisibility());
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void deleteAsksThenRemovesOrShowsTheServerMessage() {
        JsonArray stored = server.data.getAsJsonArray("feedback");
        // Item i is dated 10 + i days back in UTC, so row 0 is 10 days old, which the screen shows
        // as one whole week.
        for (int i = 0; i < stored.size(); i++) {
            stored.get(i).getAsJsonObject().addProperty("createdDate", utc(System.currentTimeMillis() - (10L + i) * 86400000L));
        }
        openAsUser();
        assertEquals("1 weeks ago", text(row(0), R.id.tv_feedback_post_time));

        // The trash icon asks for confirmation first; confirming deletes f-1 on the server, and
        // the list drops to nine items.
        row(0).findViewById(R.id.iv_feedback_trash).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Delete this feedback?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> screen.feedbacks.size() == 9);
        assertFalse(serverHas("f-1"));
        idle();
        assertEquals("Feedback deleted.", snackbar());

        // Runs five seconds of main-looper time so the "Feedback deleted." snackbar has ended
        // before the next one is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // someone else deleted it meanwhile: the row stays and the server's message shows
        server.data.getAsJsonArray("feedback").remove(1);
        // With f-1 gone, server index 1 held f-3, the same item the screen shows at position 1, so
        // this delete names an id the server no longer has.
        String id = screen.feedbacks.get(1).getId();
        assertEquals("f-3", id);
        row(1).findViewById(R.id.iv_feedback_trash).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "This feedback no longer exists.".equals(snackbar()));
        // A failed delete leaves the list at nine items.
        assertEquals(9, screen.feedbacks.size());
    }

    @Test
    public void expiredSessionFromTheHomeMenuReturnsToLogin() {
        // signIn stores a session so that the home screen opens; the feedback menu item starts the
        // feedback screen for a result, which is captured here.
        TestSupport.signIn(server, "user@example.com");
        ActionCenterHomeActivity home = Robolectric.buildActivity(ActionCenterHomeActivity.class).setup().get();
        TestSupport.waitFor(() -> home.findViewById(R.id.view_apps_parent).isShown());
        ShadowActivity homeShadow = shadowOf(home);
        assertTrue(homeShadow.clickMenuItem(R.id.action_feedback));
        ShadowActivity.IntentForResult opened = homeShadow.getNextStartedActivityForResult();

        // Clearing the server's tokens makes the token in the captured intent invalid, so the
        // feedback screen finishes on its first load.
        server.tokens.clear();
        screen = Robolectric.buildActivity(FeedbackListActivity.class, opened.intent).setup().get();
        TestSupport.waitFor(screen::isFinishing);
        // The feedback screen's result goes back to home, which starts the login screen; login
        // then shows the expired-token snackbar.
        homeShadow.receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Intent toLogin = homeShadow.getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        idle();
        assertEquals(login.getString(R.string.err_token_expire), snackbarIn(login.getWindow().getDecorView()));
    }

    /**
     * Formats as UTC with milliseconds and Locale.ROOT, so the digits do not depend on the
     * device's locale or zone.
     */
    static String utc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
