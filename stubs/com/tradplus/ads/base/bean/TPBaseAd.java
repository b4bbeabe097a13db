/* Stand-in for the TradPlus SDK: carries nothing that this library reads. */
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
