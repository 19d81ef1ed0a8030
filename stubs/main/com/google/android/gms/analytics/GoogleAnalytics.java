/*
 * Stand-in for Google Analytics (Play Services, not served here): only the members the app calls.
 * Hits are kept in memory instead of being sent; dispatching does nothing more.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** Every hit any tracker has sent, in order. */
    public final List<Map<String, String>> hits = new ArrayList<>();
    public int localDispatchPeriod;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public void dispatchLocalHits() {
    }
}
