/*
 * Tests HTAd's consent path in a German locale, which ConsentInformation counts as inside the EEA.
 * initAd waits for the consent form before starting TradPlus and then marks the prompt as shown at
 * TradPlus; initAd_old waits the same way but does not mark it. Methods that need another region
 * change the locale through @Config or RuntimeEnvironment.setQualifiers to cover the non-EEA and
 * failed-update cases.
 */
package com.ht.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tradplus.ads.open.TradPlusSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Consent in the EEA, here a German locale. */
@Config(qualifiers = "de-rDE")
public class ConsentTest extends LaunchedGame {
    @Test
    public void firstLaunchAsksForConsentBeforeAds() throws Exception {
        launch();
        // Start-up holds until the form is answered, so TradPlus has not started yet.
        assertFalse(HTAd.IsSuccessInitSDK);
        // Declining still counts as an answer: TradPlus starts and the prompt is marked as shown.
        answerForm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(TradPlusSdk.isFirstShowGDPR(RuntimeEnvironment.getApplication()));
        assertTrue(HTAd.IsSuccessInitSDK);
        assertTrue(HTAd.CheckIsInGDPR());
    }

    @Test
    public void consentGivenThroughShowGdprIsRecordedAtTheNextLaunch() throws Exception {
        consentThroughShowGdpr();
        launch();
        // The consent stored by the earlier launch lets ads load without the form's answer being
        // needed again.
        assertTrue(HTAd.CheckIsInGDPR());
        assertTrue(TradPlusSdk.isFirstShowGDPR(RuntimeEnvironment.getApplication()));
        assertTrue(HTAd.hasFullAd(HTConfig.AD_INDEX_GAME_START));
    }

    @Test
    public void promptRecordedAtTradPlusSkipsUmp() throws Exception {
        // Marking the prompt as shown at TradPlus beforehand makes start-up skip the UMP form
        // entirely.
        TradPlusSdk.setIsFirstShowGDPR(RuntimeEnvironment.getApplication(), true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(HTAd.IsSuccessInitSDK);
    }

    @Test
    public void initAdOldRecordsNoPrompt() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        settle(() -> HTAd.initAd_old(game));
        assertFalse(HTAd.IsSuccessInitSDK);
        answerForm(DialogInterface.BUTTON_POSITIVE);
        // After the answer, initAd_old starts TradPlus but leaves TradPlus's shown-prompt flag
        // unset.
        assertFalse(TradPlusSdk.isFirstShowGDPR(game));
        assertTrue(HTAd.IsSuccessInitSDK);
    }

    @Test
    public void failedUpdateStartsTradPlusOnConsentStoredEarlier() throws Exception {
        consentThroughShowGdpr();
        // A locale with no country makes the consent update fail, so start-up must go on using the
        // consent recorded in the earlier launch.
        RuntimeEnvironment.setQualifiers("de");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        settle(() -> HTAd.initAd_old(game));
        assertTrue(HTAd.IsSuccessInitSDK);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void initAdOldOutsideTheEeaClearsTheRegionOnceNotRequired() throws Exception {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // This call stores NOT_REQUIRED. newLaunch then sets isInEAA_GDPR back to true, so the
        // second call must clear it again.
        settle(() -> HTAd.initAd_old(first));
        newLaunch();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        settle(() -> HTAd.initAd_old(game));
        assertTrue(HTAd.IsSuccessInitSDK);
        assertFalse(HTAd.CheckIsInGDPR());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void showGdprOutsideTheEeaShowsNothing() throws Exception {
        launch();
        settle(HTAd::ShowGDPR);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An earlier launch's game gave consent through ShowGDPR, leaving the launch's own form open. */
    private void consentThroughShowGdpr() throws Exception {
        launch();
        settle(HTAd::ShowGDPR);
        answerForm(DialogInterface.BUTTON_POSITIVE);
        // newLaunch resets HTAd's static state but leaves the stored preferences alone, so the
        // consent carries into the next launch.
        newLaunch();
    }

    /** The form must be showing; it gets the answer. */
    private static void answerForm(int button) throws Exception {
        // The form is an AlertDialog, so getButton can reach its answer buttons.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        settle(() -> form.getButton(button).performClick());
        assertFalse(form.isShowing());
    }
}
