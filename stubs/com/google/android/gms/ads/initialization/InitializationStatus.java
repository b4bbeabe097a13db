/* Stand-in for Google Mobile Ads: the start-up status of each adapter, by its class name. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
