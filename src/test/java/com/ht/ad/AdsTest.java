/*
 * Robolectric tests of HTAd's TradPlus start-up in the default, non-EEA locale and of its banner,
 * interstitial, rewarded and open ad calls; each test begins as a fresh launch from LaunchedGame.
 * Tests flip HTConfig switches or ids before launch(), because the launch runs HTAd.initAd and
 * decides what gets made. settle then drains the main looper and HTAd's start thread, so the
 * assertions see the finished state. Some tests instead step the looper one task at a time, to
 * catch the state between a show and the reload that follows it.
 */
package com.ht.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ht.ad.example.GameActivity;
import com.ht.ad.example.ShadowGameNative;
import com.tradplus.ads.open.banner.TPBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** TradPlus starts outside the EEA, and the game's ad calls. */
public class AdsTest extends LaunchedGame {
    @Test
    public void initAdOutsideTheEeaMakesAndLoadsEachAd() throws Exception {
        GameActivity game = launch();
        assertTrue(HTAd.IsSuccessInitSDK);
        assertFalse(HTAd.CheckIsInGDPR());
        TPBanner banner = HTAd.adBanner_TradPlus.mBannerView;
        // The banner's root is the game's decor view, which shows it was attached to the launching
        // activity's window.
        assertSame(game.getWindow().getDecorView(), banner.getRootView());
        assertEquals(1, banner.getChildCount());
        assertTrue(HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_START));
        assertTrue(HTAd.hasRewardAd());
        // The open ad stays unmade because IsShowOpenAd is not set here; other tests set it to
        // true to get one.
        assertNull(HTAd.adOpen_TradPlus);
    }

    @Test
    public void adsOffMakeNothing() throws Exception {
        // With this switch off, initAd never marks the SDK as started, and no full ad or banner
        // exists afterwards.
        HTConfig.IsShowAdmob = false;
        launch();
        assertFalse(HTAd.IsSuccessInitSDK);
        assertFalse(HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_START));
        assertNull(TradPlusBanner.adbanner);
    }

    @Test
    public void eachSwitchOffLeavesItsAdUnmade() throws Exception {
        // Start-up still succeeds with every ad type switched off; only the ad objects are
        // skipped.
        HTConfig.isShowBanner = false;
        HTConfig.IsShowInterstitial = false;
        HTConfig.isShowVideo = false;
        launch();
        assertTrue(HTAd.IsSuccessInitSDK);
        assertNull(TradPlusBanner.adbanner);
        assertNull(HTAd.adInterstitial_TradPlus);
        assertNull(HTAd.adVideo_TradPlus);
        assertNull(HTAd.adOpen_TradPlus);
    }

    @Test
    public void emptyAdUnitIdsLeaveNoAdReady() throws Exception {
        // The open ad is switched on so that its empty id is tested too. The banner view is still
        // made, but no ad loads into any of them.
        HTConfig.IsShowOpenAd = true;
        HTConfig.TRADPLUS_BANNER_AD_ID = "";
        HTConfig.TRADPLUS_FULL_AD_ID = "";
        HTConfig.TRADPLUS_VIDEO_AD_ID = "";
        HTConfig.TRADPLUS_OPEN_AD_ID = "";
        launch();
        assertEquals(0, HTAd.adBanner_TradPlus.mBannerView.getChildCount());
        assertFalse(HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_START));
        assertFalse(HTAd.hasRewardAd());
        assertFalse(HTAd.hasOpenAd());
    }

    @Test
    public void startUpStatusWithoutAdaptersLeavesInitUnreported() {
        // A status with an empty adapter map goes straight to AdmobInitListener, with no launch.
        // Unlike the one-adapter status that MobileAds reports, this alone must not mark the SDK
        // as started.
        new AdmobInitListener().onInitializationComplete(Collections::emptyMap);
        assertFalse(HTAd.IsSuccessInitSDK);
    }

    @Test
    public void bannerMovesHidesAndIsDestroyed() throws Exception {
        GameActivity game = launch();
        TradPlusBanner banner = HTAd.adBanner_TradPlus;
        settle(() -> HTAd.showBannerAd(HTConfig.AD_BANNER_POS_TOP));
        // Only the vertical bits of the gravity are compared, since the layout may also carry a
        // horizontal gravity.
        assertEquals(Gravity.TOP, banner.layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(View.VISIBLE, banner.rLayout.getVisibility());
        settle(() -> HTAd.showBannerAd(HTConfig.AD_BANNER_POS_BOTTOM));
        assertEquals(Gravity.BOTTOM, banner.layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        settle(HTAd::closeBannerAd);
        // Closing sets the strip INVISIBLE rather than GONE, so the space it takes in the layout
        // stays reserved.
        assertEquals(View.INVISIBLE, banner.rLayout.getVisibility());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // addAdsView moves the same banner's layout into another activity's window; the check is
        // on that same TradPlusBanner's layout.
        TradPlusBanner.addAdsView(next);
        assertSame(next.getWindow().getDecorView(), banner.layout.getRootView());

        // The TPBanner is kept aside because onDestroy clears mBannerView, and the old view must
        // end up with no ad child.
        TPBanner adView = banner.mBannerView;
        settle(() -> HTAd.onDestroy(game));
        assertNull(banner.mBannerView);
        assertEquals(0, adView.getChildCount());
    }

    @Test
    public void debugModeLabelsEachAd() throws Exception {
        // Debug mode labels each ad with text. The banner's label sits in bannerDlglayout; the
        // other labels appear in dialogs, which debugLabel reads.
        HTConfig.IS_AD_DEBUG = true;
        HTConfig.IsShowOpenAd = true;
        launch();
        settle(() -> HTAd.showBannerAd(HTConfig.AD_BANNER_POS_BOTTOM));
        assertEquals("0\nBanner AD", shadowOf(TradPlusBanner.bannerDlglayout).innerText());
        assertEquals(View.VISIBLE, TradPlusBanner.bannerDlglayout.getVisibility());
        settle(HTAd::closeBannerAd);
        assertEquals(View.INVISIBLE, TradPlusBanner.bannerDlglayout.getVisibility());

        settle(() -> HTAd.showFullAd(HTConfig.AD_INDEX_GAME_PASSLEVEL));
        // contains allows for other text around the label in the dialog.
        assertTrue(debugLabel().contains("ID 2\nInterstitail AD"));
        settle(() -> HTAd.showRewardAd(HTConfig.REWARD_ID_GOLD));
        assertTrue(debugLabel().contains("VideoID 0\nInterstitail AD"));
        settle(HTAd::showOpenAd);
        assertTrue(debugLabel().contains("OpenAd ID 2\nInterstitail AD"));
    }

    private static String debugLabel() {
        return shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText();
    }

    @Test
    public void interstitialPlaysAndReloadsAfterClose() throws Exception {
        launch();
        assertTrue(HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_PAUSE));
        HTAd.showFullAd(HTConfig.AD_INDEX_GAME_PAUSE);
        // runOneTask runs only the posted show, so the ad is seen as used before any reload. The
        // settle that follows runs the rest, including the reload after close.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_PAUSE));
        settle(() -> {});
        assertTrue(HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_PAUSE));
    }

    @Test
    public void openAdShowsInItsContainerWhichIsEmptiedAndReloaded() throws Exception {
        HTConfig.IsShowOpenAd = true;
        GameActivity game = launch();
        ViewGroup container = HTAd.adOpen_TradPlus.adContainer;
        assertSame(game.getWindow().getDecorView(), container.getRootView());
        List<View> shown = new ArrayList<>();
        // The listener records each ad view as it is added, because the container is empty again
        // by the time the test can look.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        assertTrue(HTAd.hasOpenAd());
        HTAd.showOpenAd();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, shown.size());
        // The ad view was added and then removed on close, which leaves the container empty until
        // the next show.
        assertEquals(0, container.getChildCount());
        assertFalse(HTAd.hasOpenAd());
        settle(() -> {});
        assertTrue(HTAd.hasOpenAd());
    }

    @Test
    public void rewardedVideoReportsTheOutcomeWithItsId() throws Exception {
        GameActivity game = launch();
        assertTrue(HTAd.hasRewardAd());
        // The id given to showRewardAd comes back with the outcome through the shadowed native
        // rewardResult.
        settle(() -> HTAd.showRewardAd(5));
        assertEquals(List.of("rewardResult(true, 5)"), ShadowGameNative.received);

        ShadowGameNative.received.clear();
        // Once the game is finishing, the same call reports false with its id, so the game still
        // gets an answer.
        game.finish();
        settle(() -> HTAd.showRewardAd(7));
        assertEquals(List.of("rewardResult(false, 7)"), ShadowGameNative.received);
    }
}
