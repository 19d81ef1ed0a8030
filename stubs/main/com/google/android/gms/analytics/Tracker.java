/* Stand-in for Google Analytics' Tracker: keeps the values set and records each hit sent. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> values = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        analytics.hits.add(sent);
    }
}
