/*
 * Stand-in for the TradPlus SDK: a rewarded video that plays through at once when shown, and fails
 * to play on an activity that is finishing.
 */
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.FullScreenAd;

public class TPReward extends FullScreenAd<RewardAdListener> {
    public TPReward(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void showAd(Activity activity, String sceneId) {
        // sceneId is ignored in this stub.
        if (!take()) return;
        TPAdInfo info = new TPAdInfo();
        if (activity.isFinishing()) {
            listener.onAdVideoError(info, new TPAdError());
        } else {
            listener.onAdImpression(info);
            listener.onAdVideoStart(info);
            listener.onAdReward(info);
            listener.onAdVideoEnd(info);
        }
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
