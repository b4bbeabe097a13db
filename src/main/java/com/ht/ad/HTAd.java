/*
 * Static entry point that gates the ad SDKs behind a privacy check and then drives every ad
 * format, plus exit, rate and store helpers. initAd stores the activity and asks TradPlus for the
 * user's region, then either starts TradPlus at once or first runs the Google consent update.
 * init_TP_SDK starts TradPlus on a worker thread, and its success callback runs initAdmobSdk,
 * which initializes Mobile Ads at most once and then loadHTAd creates the enabled ad wrappers.
 * Show, close and track calls check HTConfig flags and post their work to the shared handler, so
 * initAd must run before any of them.
 */
package com.ht.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.tradplus.ads.base.common.TPPrivacyManager;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HTAd {
	private static ConsentForm mConsentForm;
	static ConsentInformation mConsentInformation;
	/**
	 * Read through CheckIsInGDPR; IS_REQUIRED sets it back to true on every run.
	 */
	public static boolean isInEAA_GDPR = true;

	public static boolean IsSuccessInitSDK=false;

	/**
	 * A no-argument Handler binds to the looper of whichever thread first loads this class, so
	 * that must be a looper thread such as the main thread, and every posted ad or dialog call
	 * runs there.
	 */
	public static Handler handler = new Handler();
	/**
	 * Set by initAd or initAd_old; the dialog, store and package helpers dereference it directly,
	 * so calling them before initialization throws a NullPointerException.
	 */
	public static Activity htactivity;

	//ad control
	public static Activity mContext=null;
	/**
	 * Guards initAdmobSdk, because init_TP_SDK can be reached several times per launch (directly
	 * in IS_REQUIRED and again from the consent listeners).
	 */
	private static AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
	/**
	 * Each wrapper stays null until loadHTAd creates it, and the has* methods report false while
	 * it is null.
	 */
	public static TradPlusInterstitial adInterstitial_TradPlus=null;
	public static TradPlusVideo adVideo_TradPlus=null;
	public static TradPlusOpen adOpen_TradPlus=null;
	public static TradPlusBanner adBanner_TradPlus=null;

	public static boolean showRateOnce=false;

	private HTAd() {}

	/**
	 * Open, interstitial and video wrappers are assigned before their init is posted, so a
	 * repeated call finds them non-null and skips them; their SDK init then runs later on the
	 * handler's thread.
	 */
	public static void loadHTAd(){
		// Each format needs both its own flag and the IsShowAdmob master switch.
		if(HTConfig.IsShowOpenAd && HTConfig.IsShowAdmob){
			if(adOpen_TradPlus==null){
				adOpen_TradPlus=new TradPlusOpen();
				handler.post(new Runnable() {
					public void run() {
						adOpen_TradPlus.initOpenAd(htactivity);
					}

				});
			}
		}
		if(HTConfig.isShowBanner && HTConfig.IsShowAdmob){
			if(adBanner_TradPlus==null){
				handler.post(new Runnable() {
					public void run() {
						adBanner_TradPlus=TradPlusBanner.initBanner(htactivity);
					}
				});
			}
		}
		if(HTConfig.IsShowInterstitial && HTConfig.IsShowAdmob){
			if(adInterstitial_TradPlus==null){
				adInterstitial_TradPlus=new TradPlusInterstitial();
				handler.post(new Runnable() {
					public void run() {
						adInterstitial_TradPlus.initInterstitialAd(htactivity);
					}
				});
			}
		}
		if(HTConfig.isShowVideo && HTConfig.IsShowAdmob){
			if(adVideo_TradPlus==null){
				adVideo_TradPlus=new TradPlusVideo();
				handler.post(new Runnable() {
					public void run() {
						adVideo_TradPlus.initSdk(htactivity);
					}
				});
			}
		}
	}

	public static void initAdmobSdk() {
		// getAndSet returns the previous value: the first caller sees false and continues, while
		// every later caller sees true and returns.
		if (isMobileAdsInitializeCalled.getAndSet(true)) {
			return;
		}
		// loadHTAd runs right after this call and does not wait for AdmobInitListener's completion
		// callback.
		MobileAds.initialize(htactivity, new AdmobInitListener());
		loadHTAd();
	}

	public static void initAd(Activity activity){
		// Both fields are stored before the IsShowAdmob check, so the exit, rate and store helpers
		// still work when ads are switched off.
		htactivity=activity;
		mContext=activity;

		if(!HTConfig.IsShowAdmob)return;

		TradPlusSdk.checkCurrentArea(htactivity, new TPPrivacyManager.OnPrivacyRegionListener() {
			@Override
			public void onSuccess(boolean isInEea, boolean isCalifornia, boolean isLgpd) {
				// In the EEA, a true isFirstShowGDPR, which ConsentUpdateSuccessListener sets
				// after a dismissed form, skips the consent flow. Otherwise the Google consent
				// flow runs. Outside the EEA the GDPR flag is cleared, and a failed check starts
				// TradPlus with the flag left true.
				if(isInEea){
					if(TradPlusSdk.isFirstShowGDPR(htactivity)){
						init_TP_SDK();
					}else{
						initEAA_UMP_Ad();
					}
				}else {
					//out of eea
					isInEAA_GDPR=false;
					init_TP_SDK();
				}
			}

			@Override
			public void onFailed() {
				init_TP_SDK();
			}
		});
	}

	public static void initEAA_UMP_Ad(){
		mContext = htactivity;
		mConsentInformation = UserMessagingPlatform.getConsentInformation(mContext);
		// UNKNOWN (no update has run yet, as on a first launch) goes through the consent update.
		if(mConsentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.NOT_REQUIRED){

			NOT_REQUIRED();
		}else{

			// Passing true records a dismissed form with TradPlus, so on a later launch the region
			// check in initAd goes straight to init_TP_SDK.
			IS_REQUIRED(true);
		}
	}


	//if not request gdpr contest
	private static void NOT_REQUIRED(){
		isInEAA_GDPR=false;
		init_TP_SDK();
	}

	//if need request_gdpr; markGdprShown records the shown form with TradPlus once dismissed
	private static void IS_REQUIRED(boolean markGdprShown){
		isInEAA_GDPR=true;
		// The update request is asynchronous; its success and failure listeners decide later
		// whether to start TradPlus.
		ConsentRequestParameters params = new ConsentRequestParameters.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();

		mConsentInformation.requestConsentInfoUpdate(
				mContext, params,
				new ConsentUpdateSuccessListener(markGdprShown),
				new ConsentUpdateFailureListener());
		// Consent kept from an earlier session can already allow ads, so TradPlus starts without
		// waiting for the update; the listener may call init_TP_SDK again, and
		// isMobileAdsInitializeCalled keeps Mobile Ads from initializing twice.
		if (mConsentInformation.canRequestAds()) {
			init_TP_SDK();
		}
	}
	/**
	 *未受欧盟gdpr影响的地区，跳过
	 */
	public static void initAd_old(Activity activity){
		htactivity=activity;
		if(!HTConfig.IsShowAdmob)return;

		mContext=activity;
		mConsentInformation = UserMessagingPlatform.getConsentInformation(activity);
		if(mConsentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.NOT_REQUIRED){
			NOT_REQUIRED();
		}else{
			// Passing false means a dismissed form is never recorded with TradPlus, and this path
			// has no region check: every status other than NOT_REQUIRED goes through the consent
			// update.
			IS_REQUIRED(false);
		}
	}

	public static void init_TP_SDK() {
		// Each call starts a new thread and calls TradPlusSdk.initSdk again; only the Mobile Ads
		// step reached from onInitSuccess is limited to a single run.
		new Thread(()->{
			TradPlusSdk.initSdk(htactivity, HTConfig.TRADPLUS_APPID);
			TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
				@Override
				public void onInitSuccess() {
					initAdmobSdk();
				}
			});
		}).start();
	}

	/**
	 * check user is in gdpr region
	 */
	public static boolean CheckIsInGDPR(){
		// Starts true and is cleared by NOT_REQUIRED or a region check outside the EEA, so a failed
		// check leaves it true.
		return isInEAA_GDPR;
	}

	/**
	 * Loads a fresh form and shows it whatever the stored consent status is; the dismiss and
	 * load-failure callbacks do nothing, so this never restarts SDK initialization. mContext must
	 * already be set by an init method.
	 */
	public static void ShowGDPR(){
		if(!HTConfig.IsShowAdmob)return;

		handler.post(new Runnable() {
			@Override
			public void run() {

				UserMessagingPlatform.loadConsentForm(
						mContext, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
							@Override
							public void onConsentFormLoadSuccess(ConsentForm consentForm) {
								mConsentForm = consentForm;
								mConsentForm.show(
										mContext,
										new ConsentForm.OnConsentFormDismissedListener() {
											@Override
											public void onConsentFormDismissed(
													FormError formError) {

											}
										}
								);
							}
						},
						new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
							@Override
							public void onConsentFormLoadFailure(FormError formError) {
							}
						}
				);
			}
		});
	}

	public static void onPause(Context context){
		if(HTConfig.IsShowAdmob){

		}
	}
	public static void onResume(Context context){
		if(HTConfig.IsShowAdmob){
		}
	}
	public static void onDestroy(Context context){
		if(!HTConfig.IsShowAdmob)return;

		// Destroying is posted only when banners are enabled, matching the flags loadHTAd used to
		// create them.
		if(!HTConfig.isShowBanner)return;

		handler.post(new Runnable() {
			@Override
			public void run() {
				TradPlusBanner.destroyAds();
			}
		});
	}

	public static boolean hasOpenAd(){
		if(!HTConfig.IsShowAdmob)return false;

		if(!HTConfig.IsShowOpenAd)return false;

		// False until loadHTAd has run, which happens only after TradPlus and Mobile Ads have both
		// started.
		if(adOpen_TradPlus!=null)
			return adOpen_TradPlus.hasOpenAd();
		else
			return false;
	}

	public static void showOpenAd(){
		if(!HTConfig.IsShowAdmob)return;

		if(!HTConfig.IsShowOpenAd)return;

		handler.post(new Runnable() {
			public void run() {
				if(HTConfig.IS_AD_DEBUG)
					TradPlusOpen.showInterstitialDlg("OpenAd ID 2");

				// Shows without checking hasOpenAd here; with debug on, the debug dialog appears
				// even when no wrapper exists yet.
				if(adOpen_TradPlus!=null)
					adOpen_TradPlus.showOpenAd();

			}
		});
	}

	public static void showBannerAd(final int adPosIndex){
		if(!HTConfig.IsShowAdmob)return;

		if(!HTConfig.isShowBanner)return;

		handler.post(new Runnable() {
			public void run() {
				if(HTConfig.IS_AD_DEBUG){
					TradPlusBanner.showBannerDlg(adPosIndex);
				}

				// The banner is made visible before it is positioned. An index other than
				// AD_BANNER_POS_BOTTOM (0) or AD_BANNER_POS_TOP (1) leaves the position unchanged,
				// e.g. showBannerAd(1) calls setAdUpPos, while showBannerAd(5) only shows the
				// banner.
				TradPlusBanner.setVisibleAds();
				switch (adPosIndex){
					case HTConfig.AD_BANNER_POS_BOTTOM:
						TradPlusBanner.setAdBottomPos();
						break;
					case HTConfig.AD_BANNER_POS_TOP:
						TradPlusBanner.setAdUpPos();
						break;
				}
			}
		});
	}

	public static void closeBannerAd(){
		if(!HTConfig.IsShowAdmob)return;

		if(!HTConfig.isShowBanner)return;

		handler.post(new Runnable() {
			public void run() {
				TradPlusBanner.setInvisibleAds();
				if(HTConfig.IS_AD_DEBUG){
					TradPlusBanner.CloseBannerDlg();
				}
			}
		});
	}
	public static void openBannerAd(boolean isLoadingAd){
		if(!HTConfig.IsShowAdmob)return;

		if(!HTConfig.isShowBanner)return;

		handler.post(new Runnable() {
			public void run() {
				// The isLoadingAd flag is passed through unchanged to TradPlusBanner.openBanner on
				// the handler's thread.
				TradPlusBanner.openBanner(isLoadingAd);
			}
		});
	}
	public static boolean hasFullAd(int adIndex){
		if(!HTConfig.IsShowAdmob)return false;

		if(!HTConfig.IsShowInterstitial)return false;

		if(adInterstitial_TradPlus!=null)
			return adInterstitial_TradPlus.hasIntersitialAd();
		else return false;
	}
	public static void showFullAd(final int adIndex){
		if(!HTConfig.IsShowAdmob)return;

		if(!HTConfig.IsShowInterstitial)return;

		handler.post(new Runnable() {
			public void run() {
				// adIndex appears only in the debug label, e.g. AD_INDEX_GAME_PASSLEVEL (2) shows
				// "ID 2".
				if(HTConfig.IS_AD_DEBUG)
					TradPlusInterstitial.showInterstitialDlg("ID "+adIndex);
				if(adInterstitial_TradPlus!=null)
					adInterstitial_TradPlus.showIntersitialAd();
			}
		});
	}

	public static boolean hasRewardAd(){
		if(!HTConfig.IsShowAdmob)return false;

		if(!HTConfig.isShowVideo)return false;

		if(adVideo_TradPlus==null)return false;
		return adVideo_TradPlus.hasRewardedVideo();
	}
	public static void showRewardAd(final int rewardid){
		if(!HTConfig.IsShowAdmob)return;

		if(!HTConfig.isShowVideo)return;

		handler.post(new Runnable() {
			public void run() {
				// The reward debug label reuses the interstitial dialog, e.g. REWARD_ID_GOLD (0)
				// shows "VideoID 0", and rewardid goes on to showRewardedVideo.
				if(HTConfig.IS_AD_DEBUG)
					TradPlusInterstitial.showInterstitialDlg("VideoID "+rewardid);
				if(adVideo_TradPlus!=null)
					adVideo_TradPlus.showRewardedVideo(rewardid);
			}
		});
	}

	public static void trackEvent(String key,String kvalue){
		if(!HTConfig.IsShowAdmob)return;

		// The same key and value go to FireUtils and then AFUtils; when IsShowAdmob is false
		// nothing is tracked at all.
		handler.post(new Runnable() {
			public void run() {
				FireUtils.getInstance(htactivity).trackEvent(key, kvalue);

				AFUtils.getInstance(htactivity).trackEvent(key, kvalue);
			}
		});
	}

	public static void showAdExitDialog(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(htactivity)
						.setMessage("Are you sure to exit ?")
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

									}

								})
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// Finishing the activity and then calling System.exit(0)
										// ends the whole process, not just this screen; the "No"
										// button only closes the dialog.
										htactivity.finish();
										System.exit(0);
									}
								}).show();
			}
		});
	}

	public static boolean showRateDialog(){
		// Set before the dialog is posted, so every later call in this process returns false, even
		// a call made before the first dialog appears or after the user chose "No". A true result
		// means only that the dialog was posted.
		if(showRateOnce)return false;
		showRateOnce=true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(htactivity)
						.setMessage("If you like and give us 5 stars! We will do better!")
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

									}

								})
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										rateUs();
									}
								}).show();
			}
		});
		return true;
	}
	public static String getPackageName(){
		return htactivity.getPackageName();
	}
	public static void openMarket(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (hasPlayStore()) {
			launchPlayStore(htactivity,url, intent);
		} else {
			launchBrowser(htactivity,url, intent);
		}
	}

	public static void rateUs() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String url = "https://play.google.com/store/apps/details?id="+htactivity.getPackageName();
		if (hasPlayStore()) {
			launchPlayStore(htactivity,url, intent);
		} else {
			launchBrowser(htactivity,url, intent);
		}
	}

	private static boolean hasPlayStore() {
		return hasApp("com.android.vending");
	}

	private static boolean hasApp(String appName) {
		try {
			PackageManager pm = htactivity.getPackageManager();
			// getApplicationEnabledSetting throws IllegalArgumentException for a package that is
			// not installed; the catch turns that into false. Only the ENABLED and DEFAULT states
			// count as present, so a disabled store also yields false.
			int state = pm.getApplicationEnabledSetting(appName);
			if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
				return true;
			}
		} catch (Exception ignore) {

		}
		return false;
	}

	private static void launchPlayStore(Context context,String url, Intent intent) {
		// replace rewrites the prefix wherever it occurs, and a URL without it passes through
		// unchanged, now pinned to the store package.
		String marketUrl = url.replace("https://play.google.com/store/apps/details?id=", "market://details?id=");
		intent.setPackage("com.android.vending");
		intent.setData(Uri.parse(marketUrl));
		launchApp(context,intent);
	}

	private static void launchApp(Context context,Intent intent) {
		try {
			// A failure to start the activity, such as no app handling the intent, is printed and
			// the call returns normally.
			context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void launchBrowser(Context context,String url, Intent intent) {
		intent.setData(Uri.parse(url));
		// The intent is pinned to the first activity that resolves it; when nothing resolves, it
		// is launched unpinned and any failure ends in launchApp's catch.
		String packageName = getDefaultBrowserPackageName(context,intent);
		if (packageName != null) {
			intent.setPackage(packageName);
		}
		launchApp(context,intent);
	}

	private static String getDefaultBrowserPackageName(Context context,Intent intent) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
		if (resolveInfoList.size() > 0) {
			return resolveInfoList.get(0).activityInfo.packageName;
		} else {
			return null;
		}
	}


	/**
	 * These are native methods, so the native library must be loaded before either is called, or
	 * an UnsatisfiedLinkError is thrown.
	 */
	public native static void paymentResult(int result,int iapId);
	public native static void rewardResult(boolean rewd,int index);
}
