/* Stand-in for the TradPlus SDK: a banner that shows a plain ad view once its ad unit id loads. */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.StandIns;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Loads on the main thread, where the SDK's callbacks come. */
    public void loadAd(String adUnitId) {
        StandIns.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(new TPAdError());
                return;
            }
            // onAdClicked and onAdClosed are never called by this stub.
            addView(StandIns.adView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TPAdInfo info = new TPAdInfo();
            listener.onAdLoaded(info);
            listener.onAdImpression(info);
        });
    }

    public void onDestroy() {
        removeAllViews();
    }
}
