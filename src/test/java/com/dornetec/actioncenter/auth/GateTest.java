/*
 * Robolectric tests of EnterPasswordActivity, settings and the home restart, each starting from a
 * stub-server user signed in through AuthKit. gate builds the gate with a given intent, open tells
 * whether its PIN entry is visible, and tap presses a button on the latest alert dialog. Tests
 * change server.data or the looper clock between steps and then wait, through TestSupport.waitFor,
 * for a text, a started activity or the PIN entry.
 */
package com.dornetec.actioncenter.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.common.format.SessionPrefs;
import app.network.RequestQueueHolder;
import app.presenter2.AppGroupPresenter;

import com.android.volley.RequestQueue;
import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.enterpass.view.EnterPasswordActivity;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;
import com.dornetec.actioncenter.login.view.LoginActivity;
import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;
import com.dornetec.actioncenter.settings.view.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The gate checks, the relock, settings and the home screen that restarts after them. */
@RunWith(RobolectricTestRunner.class)
public class GateTest extends AuthKit {
    /**
     * FOR_SECURITY set to true selects the relock path, the one that checks the app version first.
     */
    static final Intent RELOCK = new Intent().putExtra("FOR_SECURITY", true);

    static EnterPasswordActivity gate(Intent intent) {
        // A null intent is accepted; Robolectric then gives the activity a default one.
        return Robolectric.buildActivity(EnterPasswordActivity.class, intent).setup().get();
    }

    static boolean open(EnterPasswordActivity a) {
        return a.findViewById(R.id.view_enter_pass_code).getVisibility() == View.VISIBLE;
    }

    static void tap(int button) {
        // Presses the given button, such as AlertDialog.BUTTON_POSITIVE, on the newest alert
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    @Test
    public void blockedUserIsLoggedOutAndAnExpiredPasswordOpensReset() {
        signedIn("blocked@example.com", "1234");
        EnterPasswordActivity a = gate(null);
        // The user name chosen sets the stub server's answer: a blocked user sees the block
        // message, and confirming it starts login.
        waitShown(a, a.getString(R.string.user_block_message));
        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), target(waitStarted(a)));

        signedIn("expired@example.com", "1234");
        EnterPasswordActivity b = gate(null);
        assertEquals(ResetPasswordActivity.class.getName(), target(waitStarted(b)));
        // An expired password starts the reset screen and keeps the PIN entry hidden.
        assertFalse(open(b));
    }

    @Test
    public void relockChecksTheVersionFirstWithMandatorySoftSkipAndRetry() {
        signedIn("user@example.com", "1234");
        JsonObject version = server.data.getAsJsonObject("appVersion");
        // Setting the minimum to 1.2 makes the update mandatory, so no negative button is shown
        // and the PIN entry stays closed.
        version.addProperty("MinSupportedVersion", "1.2");
        EnterPasswordActivity a = gate(RELOCK);
        waitShown(a, a.getString(R.string.app_mandatory_update_msg));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        assertFalse(open(a));

        version.addProperty("MinSupportedVersion", "1.0");
        // Raising only the current version gives the soft prompt, and its negative button skips on
        // to the PIN entry.
        version.addProperty("CurrentVersion", "1.0.10");
        EnterPasswordActivity b = gate(RELOCK);
        waitShown(b, b.getString(R.string.app_soft_update_msg));
        tap(AlertDialog.BUTTON_NEGATIVE);
        TestSupport.waitFor(() -> open(b));
        EnterPasswordActivity c = gate(RELOCK);
        TestSupport.waitFor(() -> open(c));

        // Without appVersion the check fails and shows the error title. The data is restored
        // before the positive button retries.
        server.data.remove("appVersion");
        EnterPasswordActivity d = gate(RELOCK);
        waitShown(d, d.getString(R.string.err_loading_title));
        server.data.add("appVersion", version);
        tap(AlertDialog.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> open(d));
    }

    @Test
    public void backAfterTheTimeOutRelocksAndTheRightPinReturns() {
        signedIn("user@example.com", "1234");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        // A quick background and return starts nothing.
        c.pause().stop().restart().resume();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.pause().stop();
        // Advances the main looper's clock by 61 seconds while the screen is stopped, so the
        // return starts the gate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        c.restart().resume();
        Intent lock = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(EnterPasswordActivity.class.getName(), target(lock));
        // Counts the checks still unanswered, so the test waits for both runs and leaves none behind.
        AtomicInteger pending = new AtomicInteger();
        RequestQueue queue = RequestQueueHolder.getRequestQueue(c.get());
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.decrementAndGet();
            }
        });
        // Relocked again while its first check is held unanswered: no wait dialog is left behind.
        queue.stop();
        EnterPasswordActivity e = gate(lock);
        e.onNewIntent(lock);
        queue.start();
        TestSupport.waitFor(() -> pending.get() == 0 && open(e));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
        ((EditText) e.findViewById(R.id.et_enter_pin)).setText("1234");
        // Entering the right PIN is enough to finish the gate, with no other activity started.
        assertTrue(e.isFinishing());
        assertNull(shadowOf(e).getNextStartedActivity());
    }

    @Test
    public void settingsChangeTheLanguageOpenPagesAndLogOut() {
        signedIn("user@example.com", "1234");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("CURRENT_LANGUAGE", "en")).setup().get();
        assertTrue(shown(a).contains("English"));
        a.findViewById(R.id.tv_rate_us).performClick();
        assertEquals(a.getString(R.string.play_store_url) + a.getPackageName(), waitStarted(a).getDataString());
        a.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(a.getString(R.string.url_privacy_policy), waitStarted(a).getDataString());
        a.findViewById(R.id.tv_term_condition).performClick();
        assertEquals(a.getString(R.string.url_term_condition), waitStarted(a).getDataString());

        a.findViewById(R.id.view_language).performClick();
        // Item 1 is the language chosen here; the restart intent it causes builds b, which then
        // shows German.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        tap(AlertDialog.BUTTON_POSITIVE);
        SettingActivity b = Robolectric.buildActivity(SettingActivity.class, waitStarted(a)).setup().get();
        assertEquals("de", SessionPrefs.getInstance().getCurrentLanguage());
        assertTrue(shown(b).contains("Abmelden"));
        b.onBackPressed();
        Intent home = waitStarted(b);
        assertEquals(ActionCenterHomeActivity.class.getName(), target(home));
        assertTrue(home.getBooleanExtra("IS_LANGUAGE_CHANGE", false));
        // The running home restarts; the platform destroys it only after its successor shows.
        ActivityController<ActionCenterHomeActivity> old = Robolectric.buildActivity(ActionCenterHomeActivity.class).setup();
        TestSupport.waitFor(() -> old.get().findViewById(R.id.view_apps_parent).isShown());
        old.newIntent(home);
        ActionCenterHomeActivity fresh = Robolectric.buildActivity(ActionCenterHomeActivity.class,
                shadowOf(old.get()).getNextStartedActivity()).setup().get();
        // Destroys the old home only after the new one has begun its group request, matching the
        // platform's order.
        TestSupport.waitFor(() -> ((AppGroupPresenter) fresh.presenter).groupRequest != null);
        old.pause().stop().destroy();
        TestSupport.waitFor(() -> fresh.findViewById(R.id.view_apps_parent).isShown());

        b.findViewById(R.id.tv_logout).performClick();
        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), target(waitStarted(b)));
        // Logging out must clear the stored token as well as start login.
        assertNull(SessionPrefs.getInstance().getLoginToken());
    }
}
