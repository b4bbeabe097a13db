/*
 * Static settings read by HTAd: ad unit and SDK identifiers, feature switches and integer codes
 * for banner positions, full-ad indices and reward IDs. The switches are public mutable statics,
 * so any change has to happen before HTAd.initAd and loadHTAd read them.
 */
package com.ht.ad;

public class HTConfig {
    public static final int HT_PLATFORM_GP=0;
    public static final int HT_PLATFORM_GS=1;

    //admob
    public static String ADMOB_APPID="ca-app-pub-3940256099942544~3347511713";

    public static String BANNER_ID="ca-app-pub-3940256099942544/6300978111";

    public static String Video_ID="ca-app-pub-3940256099942544/5224354917";

    public static String Interstitial_ID="ca-app-pub-3940256099942544/1033173712";

    // TradPlus conf
    public static final boolean isTradPlusSdk=true;
    /**
     * Passed to TradPlusSdk.initSdk on every init_TP_SDK call.
     */
    public static String TRADPLUS_APPID="TRADPLUS_APP_ID_PLACEHOLDER";
    public static String TRADPLUS_BANNER_AD_ID="TRADPLUS_BANNER_AD_ID_PLACEHOLDER";
    public static String TRADPLUS_VIDEO_AD_ID="TRADPLUS_VIDEO_AD_ID_PLACEHOLDER";
    public static String TRADPLUS_FULL_AD_ID="TRADPLUS_FULL_AD_ID_PLACEHOLDER";
    public static String TRADPLUS_OPEN_AD_ID="TRADPLUS_OPEN_AD_ID_PLACEHOLDER";

    // AppsFlyer conf
    public static String APPSFLYER_DEV_KEY="APPSFLYER_DEV_KEY_PLACEHOLDER";

    //control
    public static boolean isShowBanner=true;
    /**
     * These values match the switch in HTAd.showBannerAd.
     */
    public static final int AD_BANNER_POS_BOTTOM=0;
    public static final int AD_BANNER_POS_TOP=1;

    public static boolean IsShowInterstitial=true;
    public static boolean isShowVideo=true;

    public static boolean IS_LANDSCAPE=false;
    /**
     * When true, each show call opens a debug dialog before it shows the ad.
     */
    public static boolean IS_AD_DEBUG=false;

    /**
     * Master switch: false makes initAd return right after storing the activity, and makes every
     * ad, consent and tracking call return at once.
     */
    public static boolean IsShowAdmob=true;

    /**
     * Off by default, so loadHTAd creates no open-ad wrapper and hasOpenAd returns false.
     */
    public static boolean IsShowOpenAd=false;

    public static String testDeviceId="E7183543A1B9CF49C1EB2D4A8E0A2B49";//m pro
    public static String testDeviceId2="6982A1907AE925C75697A51BFDD9ED61";//m pro
    public static String testDeviceIdTS23="F08210ACEC3AE997AC45D8318334504A";//Samsung S23

    //full ad index
    public static final int AD_INDEX_GAME_START=0;
    public static final int AD_INDEX_GAME_PAUSE=1;
    public static final int AD_INDEX_GAME_PASSLEVEL=2;
    public static final int AD_INDEX_GAME_CUSTOM=3;
    public static final int AD_INDEX_GAME_EXIT=4;

    //Reward
    public static final int REWARD_ID_GOLD=0;
}
