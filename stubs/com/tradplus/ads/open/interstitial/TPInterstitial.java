/* Stand-in for the TradPlus SDK: an interstitial that plays through at once when shown. */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.FullScreenAd;

public class TPInterstitial extends FullScreenAd<InterstitialAdListener> {
    public TPInterstitial(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void showAd(Activity activity, String sceneId) {
        // The activity and sceneId are ignored in this stub.
        if (!take()) return;
        TPAdInfo info = new TPAdInfo();
        listener.onAdImpression(info);
        listener.onAdClosed(info);
    }

    @Override
    protected void onLoaded(TPAdInfo info) {
        listener.onAdLoaded(info);
    }

    @Override
    protected void onFailed(TPAdError error) {
        listener.onAdFailed(error);
    }
}
