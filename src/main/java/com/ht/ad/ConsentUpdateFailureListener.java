/*
 * Handles a failed consent-info update by still starting the TradPlus SDK whenever HTAd's consent
 * information nonetheless allows ad requests.
 */
package com.ht.ad;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        if (HTAd.mConsentInformation.canRequestAds()) {
            HTAd.init_TP_SDK();
        }
    }
}
