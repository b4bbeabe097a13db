/*
 * getInstance makes the instance on its first call and takes Firebase Analytics from that
 * activity. trackEvent logs the key as the event name, with a Bundle that holds the value as the
 * string parameter "value"; for example, trackEvent("level_end", "3") logs level_end with value=3.
 */
package com.ht.ad;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the game's events to Firebase Analytics; one instance per process.
 */
public class FireUtils {
    private static FireUtils instance;
    private final FirebaseAnalytics mFirebaseAnalytics;

    private FireUtils(Activity activity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public static FireUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new FireUtils(activity);
        }
        return instance;
    }

    public void trackEvent(String key, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        mFirebaseAnalytics.logEvent(key, params);
    }
}
