/* Stand-in for Google Mobile Ads: one adapter's start-up status. */
package com.google.android.gms.ads.initialization;

/**
 * Empty here, unlike Google's interface, which has getInitializationState, getDescription and
 * getLatency.
 */
public interface AdapterStatus {
}
