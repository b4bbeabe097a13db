package com.ht.ad;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.tradplus.ads.open.TradPlusSdk;

/**
 * Reads HTAd's static consent state, so mConsentInformation and mContext must be set before the
 * update is requested.
 */
class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    // whether a dismissed form is recorded as the first GDPR prompt at TradPlus
    private final boolean markGdprShown;

    ConsentUpdateSuccessListener(boolean markGdprShown) {
        this.markGdprShown = markGdprShown;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The consent information state was updated.
        // You are now ready to check if a form is available.
        if (HTAd.mConsentInformation.isConsentFormAvailable()) {
            // Shows the form only when UMP says it is required. The dismiss callback then decides
            // whether TradPlus may start.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    HTAd.mContext, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            // Once this is recorded, the next initAd in the EEA skips UMP and
                            // starts TradPlus directly.
                            if (markGdprShown) {
                                TradPlusSdk.setIsFirstShowGDPR(HTAd.htactivity, true);
                            }

                            // Consent has been gathered.
                            if (HTAd.mConsentInformation.canRequestAds()) {
                                HTAd.init_TP_SDK();
                            }

                        }
                    });
        } else {
            if (HTAd.mConsentInformation.canRequestAds()) {
                HTAd.init_TP_SDK();
            }
        }
    }
}
