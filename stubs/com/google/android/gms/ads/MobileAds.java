/*
 * Stand-in for Google Mobile Ads' start-up, whose served build needs Google Play services'
 * resources: initialize reports the SDK's own adapter as ready.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = new AdapterStatus() {};
        // Calls back at once here; Google Mobile Ads calls back later.
        listener.onInitializationComplete(
                () -> Collections.singletonMap(MobileAds.class.getName(), ready));
    }
}
