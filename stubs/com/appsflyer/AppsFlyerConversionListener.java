/* Stand-in for the AppsFlyer SDK: the conversion listener's type, which init takes. */
package com.appsflyer;

/**
 * Empty here; the AppsFlyer interface declares onConversionDataSuccess and other callbacks.
 */
public interface AppsFlyerConversionListener {
}
