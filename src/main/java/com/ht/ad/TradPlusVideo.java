package com.ht.ad;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

/**
 * Reports each showing's outcome through HTAd.rewardResult, tagged with the id given to
 * showRewardedVideo.
 */
public class  TradPlusVideo {

	private final  String	TAG="Ad_Rewarde";



	TPReward mRewardVideoAd = null;
	private boolean IsEarnedReward=false;
	// set once a playback error has reported the showing's result
	private boolean IsResultReported=false;

	public int showRewardID=0;
	private final int LOADING_NULL=0;
	private final int LOADING_START= 1;
	private final int LOADING_COMPLETE= 100;
	private int LoadingPercent=LOADING_NULL;
	private int checkAdCount=0;

	public void initSdk(Activity activity)
	{
		loadRewardedVideoAd();
	}



	public  void loadRewardedVideoAd()
	{
		mRewardVideoAd = new TPReward(HTAd.htactivity, HTConfig.TRADPLUS_VIDEO_AD_ID);
		mRewardVideoAd.setAdListener(new RewardAdListener() {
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
				// Reports whatever the reward or video-end callbacks set, unless a playback error
				// already did, then preloads the next ad.
				if(!IsResultReported) HTAd.rewardResult(IsEarnedReward,showRewardID);
				mRewardVideoAd.loadAd();
			}
			//广告奖励
			public void onAdReward(TPAdInfo tpAdInfo) {
				IsEarnedReward=true;
			}
			//广告播放出错
			public void onAdVideoError(TPAdInfo tpAdInfo,TPAdError tpAdError) {
				// An error reports false at once; the close that follows does not report again.
				IsEarnedReward=false;
				IsResultReported=true;
				HTAd.rewardResult(IsEarnedReward,showRewardID);
			}
			//广告开始播放相关信息
			public void onAdVideoStart(TPAdInfo tpAdInfo) {
			}
			//广告播放结束
			public void onAdVideoEnd(TPAdInfo tpAdInfo) {
				// Reaching the end counts as earned even without onAdReward.
				IsEarnedReward=true;
			}
		});
		mRewardVideoAd.loadAd();

	}


	/**
	 * Unlike isHasLoad, this starts a load when nothing is ready.
	 */
	public boolean hasRewardedVideo()
	{
		if (mRewardVideoAd.isReady()) return  true;
		mRewardVideoAd.loadAd();
		return false;
	}

	public boolean isHasLoad()
	{
		if (mRewardVideoAd.isReady()) return  true;
		return false;
	}

	public void showRewardedVideo(int id)
	{
		// The id is stored even when no ad is ready, so the next reported result carries it.
		showRewardID=id;
		if (mRewardVideoAd.isReady())    {
			// each showing starts without an earned reward
			IsEarnedReward=false;
			IsResultReported=false;
			mRewardVideoAd.showAd(HTAd.htactivity, null);
		} else{
			mRewardVideoAd.loadAd();

		}
	}

}
