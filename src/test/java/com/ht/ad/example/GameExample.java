/*
 * Walks one launch in order. It answers the consent form, moves and hides the banner, plays an
 * interstitial, an open ad and a rewarded ad, sends an event, reopens consent, rates the game and
 * opens the store, then refuses to exit. Each step runs through settle, so the printed outcome is
 * the settled state. answer reads the latest dialog, prints its text and clicks a button, and
 * banner() finds the TPBanner in the decor view tree and reads its visibility and gravity from its
 * ancestors.
 */
package com.ht.ad.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ht.ad.HTAd;
import com.ht.ad.HTConfig;
import com.ht.ad.LaunchedGame;
import com.tradplus.ads.open.banner.TPBanner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, run under Robolectric in a German locale: its Activity starts HTAd, then it
 * makes each of its calls once, the way a game does, and prints what came of it. The game's native
 * side, ShadowGameNative, prints the reward result. Run: mvn -q test -Dtest=GameExample
 */
@Config(qualifiers = "de-rDE")
public class GameExample extends LaunchedGame {
    private GameActivity game;

    @Test
    public void play() throws Exception {
        // The open ad is made at launch only if it is switched on before launch.
        HTConfig.IsShowOpenAd = true;
        game = launch();
        // The first launch in a German locale shows the consent form before ads start, so it is
        // answered here.
        answer("initAd, first launch", DialogInterface.BUTTON_POSITIVE);
        say("initAd", "IsSuccessInitSDK=" + HTAd.IsSuccessInitSDK + ", " + banner());

        settle(() -> HTAd.showBannerAd(HTConfig.AD_BANNER_POS_BOTTOM));
        say("showBannerAd(bottom)", banner());
        settle(() -> HTAd.showBannerAd(HTConfig.AD_BANNER_POS_TOP));
        say("showBannerAd(top)", banner());
        settle(HTAd::closeBannerAd);
        say("closeBannerAd", banner());

        // The pass-level ad is checked before and after playing; it reads false right after the
        // show if its reload has not finished.
        say("hasFullAd(pass level)", HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_PASSLEVEL));
        settle(() -> HTAd.showFullAd(HTConfig.AD_INDEX_GAME_PASSLEVEL));
        say("showFullAd(pass level)", "played; hasFullAd=" + HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_PASSLEVEL));
        say("hasOpenAd", HTAd.hasOpenAd());
        settle(HTAd::showOpenAd);
        say("showOpenAd", "played; hasOpenAd=" + HTAd.hasOpenAd());
        say("hasRewardAd", HTAd.hasRewardAd());
        settle(() -> HTAd.showRewardAd(HTConfig.REWARD_ID_GOLD));
        say("showRewardAd(gold)", "the game got " + ShadowGameNative.received);

        settle(() -> HTAd.trackEvent("level_end", "3"));
        ShadowLog.getLogsForTag("FA").forEach(log -> say("trackEvent, Firebase", log.msg));
        ShadowLog.getLogsForTag("AppsFlyer").forEach(log -> say("trackEvent, AppsFlyer", log.msg));

        say("CheckIsInGDPR", HTAd.CheckIsInGDPR());
        settle(HTAd::ShowGDPR);
        answer("ShowGDPR", DialogInterface.BUTTON_POSITIVE);

        say("showRateDialog", HTAd.showRateDialog());
        // Running the looper with no call lets the posted rate dialog appear before answer reads
        // it.
        settle(() -> {});
        answer("showRateDialog", DialogInterface.BUTTON_POSITIVE);
        say("showRateDialog, Ok", opened());
        HTAd.openMarket("https://play.google.com/store/apps/details?id=" + HTAd.getPackageName());
        say("openMarket", opened());

        settle(HTAd::showAdExitDialog);
        answer("showAdExitDialog", DialogInterface.BUTTON_NEGATIVE);
        // No keeps the game, so this prints finishing=false and the process is not exited.
        say("showAdExitDialog, No", "game finishing=" + game.isFinishing());
    }

    private static void say(String call, Object outcome) {
        System.out.println(call + " -> " + outcome);
    }

    /** Prints the dialog that shows, with its text, and gives it the answer. */
    private static void answer(String call, int button) throws Exception {
        // Only the latest dialog is read, so each answer must come right after the call that
        // showed its dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        say(call, "dialog showing=" + dialog.isShowing() + ": "
                + shadowOf(dialog.getWindow().getDecorView()).innerText().replace('\n', ' '));
        // The cast is needed because getButton exists only on AlertDialog.
        settle(() -> ((AlertDialog) dialog).getButton(button).performClick());
    }

    private String banner() {
        TPBanner ad = find(game.getWindow().getDecorView());
        // The TPBanner's grandparent is the strip whose visibility closeBannerAd toggles. The
        // LinearLayout above that strip carries the gravity that places it at the top or bottom.
        View strip = (View) ad.getParent().getParent();
        int gravity = ((LinearLayout) strip.getParent()).getGravity();
        return "banner in the activity with " + ad.getChildCount() + " ad view, "
                + (strip.getVisibility() == View.VISIBLE ? "visible" : "invisible") + " at the "
                + ((gravity & android.view.Gravity.TOP) == android.view.Gravity.TOP ? "top" : "bottom");
    }

    /**
     * A depth-first search that returns the first TPBanner found, or null if the tree has none.
     */
    private static TPBanner find(View view) {
        if (view instanceof TPBanner) return (TPBanner) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TPBanner found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private String opened() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Each call consumes the next started intent; a null package is printed as any browser.
        return "started " + intent.getData() + " in " + (intent.getPackage() == null ? "any browser" : intent.getPackage());
    }
}
