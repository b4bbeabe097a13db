/* Stand-in for the TradPlus SDK, which no registry here serves: start-up, region check, GDPR prompt record. */
package com.tradplus.ads.open;

import android.content.Context;

import com.tradplus.ads.base.common.TPPrivacyManager;

import standin.StandIns;

public class TradPlusSdk {
    private static final String PREFS = "tradplus";
    private static volatile boolean initSuccess;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void initSdk(Context context, String appId) {
        initSuccess = appId != null && !appId.isEmpty();
    }

    /** Reports a successful init, also one that ran before the listener was set. */
    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        // A listener set before initSdk is never called in this stub, since initSdk notifies no
        // one.
        if (initSuccess) {
            listener.onInitSuccess();
        }
    }

    public static void checkCurrentArea(Context context, TPPrivacyManager.OnPrivacyRegionListener listener) {
        if (StandIns.country(context).isEmpty()) {
            listener.onFailed();
        } else {
            // California and LGPD always come back false in this stub.
            listener.onSuccess(StandIns.isInEea(context), false, false);
        }
    }

    public static boolean isFirstShowGDPR(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("firstShowGDPR", false);
    }

    public static void setIsFirstShowGDPR(Context context, boolean shown) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("firstShowGDPR", shown).apply();
    }
}
