/*
 * Stand-in for the AppsFlyer SDK, whose served build stops at init for a module that no registry
 * here serves: each event goes to the Android log under the tag AppsFlyer, with its values, once
 * init had a dev key.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    /**
     * Only logs here, whereas the AppsFlyer SDK starts sending session data to its servers.
     */
    public void start(Context context) {
        Log.i(TAG, "start, dev key " + devKey);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (devKey == null || devKey.isEmpty()) {
            Log.w(TAG, "dropped event " + eventName + ": init had no dev key");
            return;
        }
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }
}
