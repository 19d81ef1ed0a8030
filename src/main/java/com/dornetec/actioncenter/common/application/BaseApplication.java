/*
 * Sets up process-wide state when the app starts and offers analytics helpers to the rest of the
 * app. onCreate stores the instance in a static field, then runs a one-time pass that reads plain
 * session values from SessionPrefs' preferences and hands them to SessionPrefs' setters, guarded
 * by a stored flag. It then takes the app tracker from Analytics and, when a resource flag asks
 * for it, registers a shared AppLifecycleTracker for activity callbacks. sendScreenView and
 * sendEvent both do nothing until onCreate has assigned the tracker.
 */
package com.dornetec.actioncenter.common.application;

import android.app.Application;
import android.content.SharedPreferences;

import analytics.Analytics;
import app.common.format.AppLifecycleTracker;
import app.common.format.AppUtils;
import app.common.format.SessionPrefs;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.dornetec.actioncenter.R;

/**
 * Application class
 */
@SuppressWarnings("unused")
public class BaseApplication extends Application {

    /**
     * Starts at -1; nothing in this class assigns it.
     */
    public static int displayWidth = -1;
    public Tracker tracker;
    /**
     * Assigned in onCreate, so it stays null for any code that reads it before the Application is
     * created.
     */
    public static BaseApplication instance;

    public BaseApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the migration and analytics setup, so it is already set even if a later
        // step throws.
        instance = this;

        // Set up SessionPrefs
        final SessionPrefs sessionPrefs = SessionPrefs.getInstance();
        // The flag defaults to false, so a fresh install or an older store runs the migration
        // below once; after it is written as true, later launches skip the block.
        final boolean encrypted =  sessionPrefs.prefs.getBoolean("PREFS_IS_VALUES_ENCRYPTED", false);

        // Each value is copied only when non-null and non-empty, so absent keys are not
        // overwritten with blanks.
        if (!encrypted) {
            // load non secure values from storage and save in encrypted form
            String loginToken = sessionPrefs.prefs.getString("PREFS_LOGIN_TOKEN", null);
            if (!AppUtils.isNullOrEmpty(loginToken)) {
                sessionPrefs.setLoginToken(loginToken);
            }
            String expireTokenTime = sessionPrefs.prefs.getString("PREFS_EXPIRE_TOKEN_TIME", null);
            if (!AppUtils.isNullOrEmpty(expireTokenTime)) {
                sessionPrefs.setExpireTokenTime(expireTokenTime);
            }
            String loginTokenType = sessionPrefs.prefs.getString("PREFS_LOGIN_TOKEN_TYPE", null);
            if (!AppUtils.isNullOrEmpty(loginTokenType)) {
                sessionPrefs.setLoginTokenType(loginTokenType);
            }
            String refreshToken = sessionPrefs.prefs.getString("PREFS_REFRESH_TOKEN", null);
            if (!AppUtils.isNullOrEmpty(refreshToken)) {
               sessionPrefs.setRefreshToken(refreshToken);
            }
            String loginTime = sessionPrefs.prefs.getString("PREFS_LOGIN_TIME", null);
            if (!AppUtils.isNullOrEmpty(loginTime)) {
                sessionPrefs.setLoginTime(loginTime);
            }
            String passcode = sessionPrefs.prefs.getString("PREFS_PASSCODE", null);
            if (!AppUtils.isNullOrEmpty(passcode)) {
                sessionPrefs.setPasscode(passcode);
            }
            String currentLanguage = sessionPrefs.prefs.getString("PREFS_CURRENT_LANGUAGE", null);
            if (!AppUtils.isNullOrEmpty(currentLanguage)) {
                sessionPrefs.setCurrentLanguage(currentLanguage);
            }
            String playStoreAppVersion = sessionPrefs.prefs.getString("PREFS_PLAY_STORE_APP_VERSION", null);
            if (!AppUtils.isNullOrEmpty(playStoreAppVersion)) {
                sessionPrefs.setPlayStoreAppVersion(playStoreAppVersion);
            }
            String wrongPasscodeCount = sessionPrefs.prefs.getString("PREFS_WRONG_PASSCODE_COUNT", null);
            // The count defaults to 0 and is always written, even when nothing was stored; stored
            // text must be decimal digits, since parseInt throws otherwise and this call is not
            // wrapped in a try.
            int wrongPCValue = 0;
            if(wrongPasscodeCount != null && wrongPasscodeCount.length() > 0) {
                wrongPCValue = Integer.parseInt(wrongPasscodeCount);
            }
            sessionPrefs.setWrongPasscodeCount(wrongPCValue);

            // set the flag to ensure items don't need to be encrypted again
            SharedPreferences.Editor editor = sessionPrefs.prefs.edit();
            // apply writes asynchronously, so the flag reaches disk after onCreate carries on.
            editor.putBoolean("PREFS_IS_VALUES_ENCRYPTED", true);
            editor.apply();
        }

        //Get default tracker for each application lifecycle
        Analytics.initialize(this);
        tracker = Analytics.getInstance().getTracker(Analytics.Target.APP);

        // The tracker is created once and shared; registering it here ties background timeouts to
        // a boolean resource.
        if(getResources().getBoolean(R.bool.background_time_out_required)) {
            if (AppLifecycleTracker.instance == null) {
                AppLifecycleTracker.instance = new AppLifecycleTracker();
            }
            this.registerActivityLifecycleCallbacks(AppLifecycleTracker.instance);
        }
    }

    /**
     * Method used to add and send a screen view for analytics
     * @param screenViewString the name of the view
     */
    public void sendScreenView(String screenViewString) {
        // With no tracker the screen name is dropped silently.
        if (tracker != null) {
            // The name is set on the tracker itself, so it also stays on any later hit this
            // tracker sends until it is changed.
            tracker.set("&cd", screenViewString);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

            // Set the local dispatch period
            int period = 5;
            final GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
            // The period is in seconds; dispatchLocalHits below then pushes the queued hit at once
            // instead of waiting for it.
            ga.setLocalDispatchPeriod(period);

            GoogleAnalytics.getInstance(this).dispatchLocalHits();

        }
    }


    /**
     * Method used to send an event action for analytics
     * @param category Category of web analytics
     * @param action Action name of web analytics
     */
    public void sendEvent(String category, String action) {
        if(tracker != null) {
            HitBuilders.HitBuilder<HitBuilders.EventBuilder> eBuilder = new HitBuilders.EventBuilder();
            eBuilder.set("&ec", category);
            eBuilder.set("&ea", action);
            // The label is derived from category and action, so callers pass only two strings.
            eBuilder.set("&el", AppUtils.concatToString(category, action));
            tracker.send(eBuilder.build());
        }

    }

}
