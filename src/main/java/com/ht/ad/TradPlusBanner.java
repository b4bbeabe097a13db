/*
 * Builds and manages one banner ad overlay on the host activity, held in the static adbanner.
 * setupAds creates a TPBanner and starts its load. It puts the banner in a FrameLayout sized from
 * the screen width, centres that frame in a RelativeLayout, and adds the result to a full-screen
 * LinearLayout attached as an extra content view. openBanner sets the HTConfig.isShowBanner latch.
 * addAdsView, setAdBottomPos, setAdUpPos, setVisibleAds, setInvisibleAds and destroyAds each
 * return early until that latch is set and adbanner exists. A separate reusable text overlay is
 * driven by showBannerDlg and CloseBannerDlg.
 */
package com.ht.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;

public class TradPlusBanner {
    /**
     * Single holder shared by every static method; null until initBanner first runs.
     */
    public static TradPlusBanner adbanner = null;
    public static RelativeLayout bannerlayout_v2;
    /**
     * Replaced by each setupAds call; destroyAds sets it to null but leaves the layouts attached.
     */
    TPBanner mBannerView= null;
    /**
     * Full-screen LinearLayout whose gravity decides whether the banner sits at the top or bottom;
     * null before the first setupAds.
     */
    LinearLayout layout = null;
    /**
     * Centres the banner frame; it is given a dark background only after an impression, so an
     * empty slot stays transparent.
     */
    RelativeLayout rLayout;

    /**
     * Private, so the only instance is the one initBanner stores in adbanner.
     */
    private TradPlusBanner() {
    }
    /**
     * Creates the holder at most once, but builds a fresh banner view and container on every call,
     * after destroying the old view and detaching the old container.
     * Views are built on HTAd.htactivity; the activity argument is not read.
     */
    public static TradPlusBanner initBanner(Activity activity){
        if (adbanner == null) {
            adbanner = new TradPlusBanner();
        } else if (adbanner.layout != null) {
            // The old banner is destroyed and its container removed before rebuilding, so repeated
            // calls do not leave stacked banners on screen.
            if (adbanner.mBannerView != null) adbanner.mBannerView.onDestroy();
            detachLayout();
        }
        setupAds(HTAd.htactivity);
        return adbanner;
    }
    /**
     * Needs adbanner and adbanner.layout to be non-null. Removing the layout from its current
     * parent lets it be added again, because Android refuses to add a view that already has a
     * parent.
     */
    private static void detachLayout() {
        ViewGroup parent = (ViewGroup) adbanner.layout.getParent();
        if (parent != null) parent.removeView(adbanner.layout);
    }
    public static void openBanner(boolean ishow) {

        // Acts as a one-way latch: a second call does nothing, even with ishow true. With ishow
        // true, initBanner must already have created adbanner.
        if (HTConfig.isShowBanner) return;

        HTConfig.isShowBanner=true;
        if( ishow) {
            setupAds(HTAd.htactivity);
        }
    }
    private static int dip2px(int dp) {
        return ViewUtil.dip2px(HTAd.htactivity ,dp);
    }
    private static void setupAds(Activity activity){
        adbanner.mBannerView=new TPBanner(activity);
        adbanner.mBannerView.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                //广告加载成功
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                //广告加载失败
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                //广告展示
                if(adbanner!=null && adbanner.layout!=null) {
                    // The condition checks layout but paints rLayout; setupAds assigns both during
                    // the same call.
                    adbanner.rLayout.setBackgroundColor(Color.parseColor("#312e37"));

                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                //广告被点击
            }
            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                //广告被关闭
            }
        });
        // Loading starts before the view is placed in the hierarchy; the containers below are
        // built right after.
        adbanner.mBannerView.loadAd(HTConfig.TRADPLUS_BANNER_AD_ID);
        adbanner.layout = new LinearLayout(activity);
        adbanner.layout.setOrientation(LinearLayout.VERTICAL);
        adbanner.layout.setGravity(Gravity.BOTTOM);
        // This layout covers the screen, so only its gravity places the banner.
        activity.addContentView(adbanner.layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        FrameLayout madlayout = new FrameLayout(activity);

        // Example: a 1080-pixel-wide portrait screen gives 1080 / 6.4 = 168.75, truncated to 168
        // pixels of height.
        int bannerWidth = HTAd.htactivity.getResources().getDisplayMetrics().widthPixels;
        int bannerHeight = (int) (bannerWidth / 6.4f);
        // In landscape mode both width and height are derived from heightPixels instead of
        // widthPixels.
        if (HTConfig.IS_LANDSCAPE) {
            bannerWidth = HTAd.htactivity.getResources().getDisplayMetrics().heightPixels;
            bannerHeight = (int)(bannerWidth / 6.4f);
        }
        // The height is capped at 50 dp converted by ViewUtil.dip2px and then floored at 50
        // pixels. If 50 dp is 150 px, 168 becomes 150; a 240-pixel width gives 37, raised to 50.
        bannerHeight = Math.min(bannerHeight, ViewUtil.dip2px(HTAd.htactivity,50));
        bannerHeight = Math.max(bannerHeight, 50);

        FrameLayout.LayoutParams blayParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        madlayout.addView(adbanner.mBannerView, blayParams);

        adbanner.rLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams fxlayParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the frame inside rLayout; rLayout itself wraps its content, so the outer
        // layout's gravity sets its vertical position.
        fxlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        fxlayParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        adbanner.rLayout.addView(madlayout, fxlayParams);

        adbanner.layout.addView(adbanner.rLayout);

        // Brings the new banner forward, but only once the latch is set.
        setVisibleAds();
    }

    /**
     * Attaches the already-built layout to the given activity, taking it from the one that had it.
     * Returns silently if the latch is off or nothing has been built yet.
     */
    public static void addAdsView(Activity activity) {
        if (!HTConfig.isShowBanner) return;
        if (adbanner==null) return;
        if (adbanner.layout == null) return;
        detachLayout();

        activity.addContentView(adbanner.layout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
    public static  void setAdBottomPos() {
        if (!HTConfig.isShowBanner) return;

        if (adbanner==null) return;
        // Because layout fills the screen, changing its gravity moves the whole banner block to
        // the bottom edge.
        if (adbanner.layout != null) {
            adbanner.layout.setGravity(Gravity.BOTTOM);
        }
    }
    public static void setAdUpPos() {
        if (!HTConfig.isShowBanner) return;

        if (adbanner==null) return;
        // Same as the bottom case, but anchors the banner block to the top edge.
        if (adbanner.layout != null) {
            adbanner.layout.setGravity(Gravity.TOP);
        }
    }
    public static void showBannerAD_v2(final int adPosIndex) { }
    public static   void setVisibleAds() {
        if (!HTConfig.isShowBanner) return;

        if (adbanner==null) return;
        // A non-null rLayout means setupAds has already built the views; otherwise the whole
        // banner is built now.
        if (adbanner.rLayout != null) {
            adbanner.rLayout.bringToFront();
            adbanner.rLayout.setVisibility(View.VISIBLE);
        } else {
            setupAds(HTAd.htactivity);
        }
    }

    public static   void setInvisibleAds() {
        if (!HTConfig.isShowBanner) return;

        if (adbanner==null) return;
        if (adbanner.rLayout != null) {
            // INVISIBLE keeps the banner attached and its space reserved; setVisibleAds shows it
            // again.
            adbanner.rLayout.setVisibility(View.INVISIBLE);
        }
    }
    public static  void destroyAds() {
        if (!HTConfig.isShowBanner) return;

        if (adbanner==null) return;
        // Only the banner view is destroyed. rLayout stays set, so setVisibleAds will not rebuild
        // it; a new banner needs initBanner.
        if (adbanner.mBannerView != null) {
            adbanner.mBannerView.setVisibility(View.INVISIBLE);
            adbanner.mBannerView.onDestroy();
            adbanner.mBannerView = null;
        }
    }

    /**
     * Created on the first showBannerDlg and kept for later calls.
     */
    public static RelativeLayout bannerDlglayout= null;

    /**
     * Text placeholder overlay. AD_BANNER_POS_BOTTOM aligns it to the bottom; any other value leaves
     * it at the top. One layout is reused across calls.
     */
    public static void showBannerDlg(int adPosIndex){
        try {
            if (bannerDlglayout == null) {
                bannerDlglayout = new RelativeLayout(HTAd.htactivity);
            }
            WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

            bannerDlglayout.setClickable(false);
            RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The overlay is attached only once; later calls reuse it in place.
            if(bannerDlglayout.getParent() == null) HTAd.htactivity.getWindow().addContentView(bannerDlglayout, dialogParams);   //addContentView(v,布局参数)
			// Clears the previous label so each call shows exactly one text view.
			bannerDlglayout.removeAllViews();
            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (adPosIndex==HTConfig.AD_BANNER_POS_BOTTOM) {
                textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }


            TextView textView = new TextView(HTAd.htactivity);
			textView.setBackgroundColor(Color.parseColor("#2E1310"));
            textView.setLayoutParams(textLayoutParams);
            textView.setTextSize(18);
            // For example, adPosIndex 1 shows "1" on one line and "Banner AD" below it.
            textView.setText(adPosIndex+"\nBanner AD");
			textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            // Padding values are pixels, not dp.
            textView.setPadding(0,8,0,8);
            bannerDlglayout.addView(textView,textLayoutParams);



            bannerDlglayout.bringToFront();
            bannerDlglayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Any failure while building the overlay is printed and swallowed, so callers never
            // see an exception.
            e.printStackTrace();
        }
    }

    public static void CloseBannerDlg(){
        // Hides without detaching; the next showBannerDlg makes the same layout visible again.
        if(bannerDlglayout!=null)bannerDlglayout.setVisibility(View.INVISIBLE);
    }


}
