/* Stand-in for the TradPlus SDK: a splash ad that shows a plain ad view in its container and closes at once. */
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

import standin.FullScreenAd;
import standin.StandIns;

public class TPSplash extends FullScreenAd<SplashAdListener> {
    private final Context context;

    public TPSplash(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    public void loadAd(ViewGroup adContainer) {
        // The container passed to loadAd is ignored in this stub.
        loadAd();
    }

    public void showAd(ViewGroup adContainer) {
        if (!take()) return;
        adContainer.addView(StandIns.adView(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TPAdInfo info = new TPAdInfo();
        listener.onAdImpression(info);
        listener.onAdClosed(info);
    }

    @Override
    protected void onLoaded(TPAdInfo info) {
        listener.onAdLoaded(info, new TPBaseAd());
    }

    @Override
    protected void onFailed(TPAdError error) {
        listener.onAdLoadFailed(error);
    }
}
