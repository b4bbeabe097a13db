/*
 * Shared by the TradPlus SDK's stand-ins for full-screen ads: an ad unit id that is not empty loads
 * an ad, which stays ready until it is shown.
 */
package standin;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public abstract class FullScreenAd<L> {
    private final String adUnitId;
    private boolean ready;
    protected L listener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Loads on the main thread, where the SDK's callbacks come. */
    public void loadAd() {
        StandIns.post(() -> {
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (ready) {
                onLoaded(new TPAdInfo());
            } else {
                onFailed(new TPAdError());
            }
        });
    }

    /** Takes the ready ad for one showing; false when none is ready. */
    protected boolean take() {
        boolean wasReady = ready;
        ready = false;
        return wasReady;
    }

    protected abstract void onLoaded(TPAdInfo info);

    protected abstract void onFailed(TPAdError error);
}
