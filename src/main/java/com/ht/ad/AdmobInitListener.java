/*
 * Receives the Google Mobile Ads initialization callback and sets HTAd's shared IsSuccessInitSDK
 * flag to true once for each reported adapter, so the flag turns true only when the adapter map is
 * non-empty.
 */
package com.ht.ad;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

class AdmobInitListener implements OnInitializationCompleteListener{
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : adapterStatusMap.keySet()) {
            HTAd.IsSuccessInitSDK=true;
        }
    }
}
