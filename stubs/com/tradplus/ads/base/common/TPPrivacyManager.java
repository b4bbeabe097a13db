/* Stand-in for the TradPlus SDK: the region check's listener. */
package com.tradplus.ads.base.common;

public class TPPrivacyManager {
    public interface OnPrivacyRegionListener {
        void onSuccess(boolean isInEea, boolean isCalifornia, boolean isLgpd);

        void onFailed();
    }
}
