/*
 * Tracks how many activities are started, to tell when the whole app has left the screen and when
 * it comes back. onActivityStopped records the moment the count drops to zero. onActivityStarted
 * reads that moment when the count rises from zero, and it may then open EnterPasswordActivity.
 * The count depends on every onStart being paired with an onStop, and the other lifecycle
 * callbacks do nothing.
 */
package app.common.format;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.update.gate.GateActivity;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.enterpass.view.EnterPasswordActivity;
import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;

/**
 * Locks the app behind the passcode: when it comes back after at least the time-out in the
 * background, with a login token and a passcode stored, the passcode screen opens over the screen
 * the user was on (not over the pre-login screens).
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static AppLifecycleTracker instance;

    /**
     * Number of activities between onStart and onStop; zero means no screen of the app is visible.
     */
    private int started;
    /**
     * elapsedRealtime at which the count last fell to zero; it stays -1 until the app first goes
     * to the background, so a fresh launch does not ask for the passcode.
     */
    private long backgroundSince = -1;

    public AppLifecycleTracker() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the move from zero to one is checked.
        // Example: a time-out of 30 seconds gives 30000 ms, so returning after 45 s of
        // elapsedRealtime (which keeps counting through sleep) opens the passcode screen, and
        // returning after 20 s does not.
        if (started++ == 0 && backgroundSince >= 0
                && SystemClock.elapsedRealtime() - backgroundSince
                        >= activity.getResources().getInteger(R.integer.background_time_out_seconds) * 1000L
                && !(activity instanceof GateActivity || activity instanceof ResetPasswordActivity)) {
            SessionPrefs prefs = SessionPrefs.getInstance();
            // A user with no token or no stored passcode is not locked.
            if (!TextUtils.isEmpty(prefs.getLoginToken()) && prefs.getPasscode() != null) {
                Intent intent = new Intent(activity, EnterPasswordActivity.class);
                // If the passcode screen is already on top of the task, SINGLE_TOP reuses it
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("FOR_SECURITY", true);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means only the last stop, the one that leaves no started activity,
        // records the time.
        if (--started == 0) {
            backgroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
