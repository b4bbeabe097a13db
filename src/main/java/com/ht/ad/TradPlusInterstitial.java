/*
 * Wraps a TradPlus interstitial ad tied to HTAd.htactivity and HTConfig.TRADPLUS_FULL_AD_ID.
 * loadIntersitialAd creates the ad and registers a listener that requests a new load after each
 * close, then starts the first load. hasIntersitialAd and showIntersitialAd read mInterstitialAd
 * without a null check, so loadIntersitialAd must run first. showIntersitialAd requests a reload
 * when no ad is ready, so a later call can succeed. showInterstitialDlg builds a full-screen
 * placeholder with a label and a close button and shows it through showDialog.
 */
package com.ht.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

public class TradPlusInterstitial{

	private final  String	TAG= "Ad_Interstitial";

	private TPInterstitial mInterstitialAd = null;

	private final int LOADING_NULL=0;
	private final int LOADING_START= 1;
	private final int LOADING_COMPLETE= 100;
	private int LoadingPercent=LOADING_NULL;
	private int checkAdCount=0;

	/**
	 * The activity argument is not read; this only starts loading.
	 */
	public void initInterstitialAd(Activity activity)
	{
		loadIntersitialAd();
	}

	public  void loadIntersitialAd()
	{
		// Each call replaces the previous instance and its listener.
		mInterstitialAd=new TPInterstitial(HTAd.htactivity, HTConfig.TRADPLUS_FULL_AD_ID);
		//设置广告监听器
		mInterstitialAd.setAdListener(new InterstitialAdListener() {

			//广告加载成功
			public void onAdLoaded(TPAdInfo tpAdInfo) {
			}
			//广告加载失败
			public void onAdFailed(TPAdError tpAdError) {
			}
			//广告展示
			public void onAdImpression(TPAdInfo tpAdInfo) {
			}
			//广告被点击
			public void onAdClicked(TPAdInfo tpAdInfo) {
			}
			//广告被关闭
			public void onAdClosed(TPAdInfo tpAdInfo) {
				// Requesting the next ad right after a close lets the following show find one
				// ready.
				mInterstitialAd.loadAd();
			}
			//视频广告开始/结束 仅针对视频广告
			public void onAdVideoError(TPAdInfo tpAdInfo,TPAdError error) {
			}
			public void onAdVideoStart(TPAdInfo tpAdInfo) {
			}
			public void onAdVideoEnd(TPAdInfo tpAdInfo) {
			}
		});
		//加载广告
		mInterstitialAd.loadAd();

	}


	public boolean hasIntersitialAd()
	{
		// Throws NullPointerException if loadIntersitialAd has not run; isHasLoad can check that
		// first.
		if (mInterstitialAd.isReady()) return  true;
		return false;
	}

	public boolean isHasLoad()
	{
		// Reports only that an instance exists, not that an ad is ready to show.
		return mInterstitialAd != null;
	}

	public boolean showIntersitialAd()
	{
		if (mInterstitialAd.isReady())
		{
			mInterstitialAd.showAd(HTAd.htactivity,null);
			return true;

		}
		// When no ad is ready, a load is requested and false is returned, so the caller can try
		// again later.
		mInterstitialAd.loadAd();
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

			// The close button sits at the top right; the margins are in pixels.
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
			// For example, label "Level" shows "Level" on one line and "Interstitail AD" below it.
			textView.setText( label+"\nInterstitail AD");

			// The dialog is shown before the close handler is attached; the handler captures this
			// final reference.
			final AlertDialog dlg= showDialog(HTAd.htactivity, rLayout);

			closeButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					// Cancelling dismisses the dialog, which is the only exit this placeholder
					// offers.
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
