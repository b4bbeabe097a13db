/*
 * Wraps a TradPlus splash ad for HTConfig.TRADPLUS_OPEN_AD_ID, shown inside a container view.
 * loadOpenAd adds a full-screen vertical LinearLayout to HTAd.htactivity and creates the TPSplash.
 * Its listener empties that container and requests a new ad after each close, and loadOpenAd then
 * starts the first load. showOpenAd brings the container forward and renders the ad into it when
 * one is ready; otherwise it requests a load and returns false. hasOpenAd and showOpenAd need
 * loadOpenAd to have run first. showInterstitialDlg and showDialog build the same full-screen
 * placeholder dialog used for interstitials.
 */
package com.ht.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

public class TradPlusOpen{

	private final  String	TAG= "Ad_TPSplash";

	private TPSplash mTpSplashAd = null;

	private static boolean isFirstShowSplash = false;
	/**
	 * The view the splash is rendered into. Each loadOpenAd creates and attaches a new one;
	 * earlier ones stay attached.
	 */
	LinearLayout adContainer;

	public void initOpenAd(Activity activity)
	{
		loadOpenAd();
	}

	public  void loadOpenAd()
	{
		// The container fills the screen, so the splash covers the activity while it shows.
		adContainer = new LinearLayout(HTAd.htactivity);
		adContainer.setOrientation(LinearLayout.VERTICAL);
		adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		//activity有加上一个内容页即可
		HTAd.htactivity.addContentView(adContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// Each call replaces the previous splash instance and its listener.
		mTpSplashAd=new TPSplash(HTAd.htactivity, HTConfig.TRADPLUS_OPEN_AD_ID);
		mTpSplashAd.setAdListener(new SplashAdListener() {

			//广告加载失败
			public void onAdLoadFailed(TPAdError tpAdError) {
			}

			//广告加载成功
			public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd adapter) {
			}

			//广告展示
			public void onAdImpression(TPAdInfo tpAdInfo) {
			}
			//广告被点击
			public void onAdClicked(TPAdInfo tpAdInfo) {
			}
			//广告被关闭
			public void onAdClosed(TPAdInfo tpAdInfo) {
				// Removing the finished splash's views lets the next show start in an empty
				// container.
				adContainer.removeAllViews();
				mTpSplashAd.loadAd(null);
			}
		});
		//加载广告
		mTpSplashAd.loadAd(null);
	}


	public boolean hasOpenAd()
	{
		// Throws NullPointerException if loadOpenAd has not run; isHasLoad can check that first.
		if (mTpSplashAd.isReady()) return  true;
		return false;
	}

	public boolean isHasLoad()
	{
		// Reports only that an instance exists, not readiness.
		return mTpSplashAd != null;
	}

	public boolean showOpenAd()
	{

		if (mTpSplashAd.isReady())
		{
			// Bringing the container to the front first makes the splash draw above content views
			// added after it, such as the banner overlay.
			adContainer.bringToFront();
			mTpSplashAd.showAd(adContainer);
			return true;
		}
		// When no ad is ready, a load is requested and false is returned, so the caller can try
		// again.
		mTpSplashAd.loadAd(null);
		return false;
	}



	//显示插屏广告Dlg
	public static void showInterstitialDlg(String label){
		// Full-screen placeholder dialog showing label; the X button cancels it.
		try {
			RelativeLayout rLayout = new RelativeLayout(HTAd.htactivity);
			rLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			rLayout.setBackgroundColor(Color.parseColor("#2E1310"));
			// The empty listener makes the background clickable, so taps on it are consumed by the
			// layout.
			rLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
			RelativeLayout.LayoutParams closeLayParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Pins the close button to the top right, with pixel margins.
			closeLayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			closeLayParams.rightMargin=20;
			closeLayParams.topMargin=5;
			Button closeButton = new Button(HTAd.htactivity);
			closeButton.setLayoutParams(closeLayParams);
			closeButton.setTextSize(20);
			closeButton.setText("X");
			closeButton.setTextColor(Color.WHITE);
			rLayout.addView(closeButton);


			RelativeLayout.LayoutParams fxlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			fxlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			fxlayParams.addRule(RelativeLayout.CENTER_VERTICAL);

			TextView textView = new TextView(HTAd.htactivity);
			textView.setLayoutParams(fxlayParams);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(18);
			textView.setTextColor(Color.WHITE);
			rLayout.addView(textView);
			// For example, label "Start" shows "Start" on one line and "Interstitail AD" below it.
			textView.setText( label+"\nInterstitail AD");

			// The dialog is shown before the close handler is set; the handler captures this final
			// reference.
			final AlertDialog dlg= showDialog(HTAd.htactivity, rLayout);

			closeButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					// Cancelling dismisses the dialog; the close button is the only way out of it.
					dlg.cancel();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示Dialog并返回
	public static AlertDialog showDialog(Activity context, View view) {
		// show() runs first so the dialog installs its own content before the window content is
		// replaced with view.
		AlertDialog dialog = new AlertDialog.Builder(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(view);
		// Transparent, leaving only the view's own background.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

}
