/*
 * Holds one app-wide Analytics object and lazily creates Google Analytics trackers per target,
 * caching them in a map. initialize must run exactly once before getInstance. A second initialize,
 * or a getInstance before it, throws IllegalStateException.
 */
package analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import com.dornetec.actioncenter.R;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

    public final Context appContext;
    public final Map<Target, Tracker> trackers;

    public static Analytics instance;

    public Analytics(Context context) {
        trackers = new HashMap<>();
        // Keeps the application context, so the instance does not hold on to whichever activity or
        // context was passed in.
        appContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (instance != null)
            throw new IllegalStateException(context.getString(R.string.analytics_initialize_error));
        else
            instance = new Analytics(context);
    }

    public static synchronized Analytics getInstance() {
        if (instance != null)
            return instance;
        else {
            final String error = String.valueOf(R.string.analytics_get_instance_error);
            throw new IllegalStateException(error);
        }
    }

    /**
     * Synchronized so two callers cannot both build a tracker for the same target. Only Target.APP
     * is accepted; its tracker is built from the app_tracker XML config and reused on later calls.
     */
    public synchronized Tracker getTracker(Target appTarget) {
        if (!trackers.containsKey(appTarget)) {
            Tracker tracker;
            if (!appTarget.equals(Target.APP))
                throw new IllegalArgumentException(appContext.getString(R.string.analytics_target_error) + appTarget);
            else {
                tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                trackers.put(appTarget, tracker);
            }
        }

        return trackers.get(appTarget);
    }

    public enum Target {
        APP
    }
}
