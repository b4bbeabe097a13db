/*
 * The first getInstance call builds the instance, and its constructor initialises and starts
 * AppsFlyer before any event can be sent. trackEvent then wraps the value in a one-entry map under
 * the key "value" and logs it under the given event name.
 */
package com.ht.ad;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the game's events to AppsFlyer; making the one instance per process starts AppsFlyer.
 */
public class AFUtils {
    private static AFUtils instance;
    private final Activity activity;

    private AFUtils(Activity activity) {
        this.activity = activity;
        AppsFlyerLib.getInstance().init(HTConfig.APPSFLYER_DEV_KEY, null, activity);
        AppsFlyerLib.getInstance().start(activity);
    }

    public static AFUtils getInstance(Activity activity) {
        // Only the first call's activity is kept. Later calls return the same instance, and their
        // activity goes unused even after that first activity is destroyed.
        if (instance == null) {
            instance = new AFUtils(activity);
        }
        return instance;
    }

    public void trackEvent(String key, String value) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("value", value);
        AppsFlyerLib.getInstance().logEvent(activity, key, eventValues);
    }
}
