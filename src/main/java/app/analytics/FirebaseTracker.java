/*
 * Forwards named events to Firebase Analytics, with or without string parameters, and does nothing
 * when no FirebaseAnalytics instance was given.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.common.collect.ImmutableMap;

public class FirebaseTracker {
    public FirebaseAnalytics



            analytics;

    public FirebaseTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void logEvent(String eventName) {
        if (analytics == null) {
            return;
        }

        // An empty Bundle sends the event with no parameters.
        Bundle params = new Bundle();
        analytics.logEvent(eventName, params);
    }

    public void logEvent(String eventName, ImmutableMap<String, String> params) {
        if (analytics == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Every value is stored as a string.
        for (String key : params.keySet()) {
            bundle.putString(key, params.get(key));
        }

        analytics.logEvent(eventName, bundle);
    }
}
