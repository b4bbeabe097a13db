/*
 * Tests the game's non-ad calls. trackEvent must reach both Firebase and AppsFlyer, which is
 * checked from the log lines that ShadowLog captures. The exit dialog's Yes finishes the activity
 * and exits the process, the rate dialog is offered only once, and openMarket chooses between the
 * Play Store and a browser. A store is faked by installing its package in Robolectric's package
 * manager, and a browser by registering a ResolveInfo for the view intent.
 */
package com.ht.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.ht.ad.example.GameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

/** Events, the exit and rate dialogs, store links. */
public class GameCallsTest extends LaunchedGame {
    /**
     * The Play Store app's package, which openMarket targets when that package is installed and
     * enabled.
     */
    private static final String STORE = "com.android.vending";

    @Test
    public void eventReachesFirebaseAndAppsFlyer() throws Exception {
        launch();
        settle(() -> HTAd.trackEvent("level_end", "3"));
        assertTrue(logged("FA", "level_end", "value=3"));
        assertTrue(logged("AppsFlyer", "level_end", "value=3"));

        ShadowLog.clear();
        // Turning the switch off after launch also stops events, so trackEvent checks IsShowAdmob
        // on each call.
        HTConfig.IsShowAdmob = false;
        settle(() -> HTAd.trackEvent("level_end", "4"));
        assertTrue(ShadowLog.getLogsForTag("FA").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").isEmpty());
    }

    private static boolean logged(String tag, String event, String value) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(event) && log.msg.contains(value));
    }

    @Test
    public void exitNoKeepsTheGameAndYesEndsIt() throws Exception {
        GameActivity game = launch();
        settle(HTAd::showAdExitDialog);
        // No dismisses the dialog and leaves the activity running.
        settle(() -> latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertFalse(game.isFinishing());

        settle(HTAd::showAdExitDialog);
        // Yes is clicked outside settle because the work it posts exits the process. That work
        // runs only at idle, after the security manager below is installed, so the exit throws
        // ExitCaught instead of ending the test JVM.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCaught();
            }
        });
        try {
            assertThrows(ExitCaught.class, () -> shadowOf(Looper.getMainLooper()).idle());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(game.isFinishing());
    }

    /**
     * A SecurityException can be thrown from checkExit in place of the exit, and its own type lets
     * assertThrows tell it from other failures.
     */
    private static class ExitCaught extends SecurityException {
    }

    @Test
    public void rateIsOfferedOnceAndOkOpensThePlayStore() throws Exception {
        GameActivity game = launch();
        installStore(game);
        assertTrue(HTAd.showRateDialog());
        // A second call in the same launch returns false; showRateOnce, which newLaunch resets, is
        // what makes it once per launch.
        assertFalse(HTAd.showRateDialog());
        // Running the looper with no call lets the posted dialog show before its button is
        // clicked.
        settle(() -> {});
        settle(() -> latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(STORE, opened.getPackage());
        assertEquals("market://details?id=" + HTAd.getPackageName(), opened.getDataString());
    }

    @Test
    public void storeLinkOpensThePlayStoreWhenEnabledElseABrowser() throws Exception {
        GameActivity game = launch();
        String url = "https://play.google.com/store/apps/details?id=" + HTAd.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        // Registers a browser for the https link; with no store installed, openMarket falls back
        // to it.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);

        HTAd.openMarket(url);
        assertOpened(game, "org.example.browser", url);

        installStore(game);
        HTAd.openMarket(url);
        assertOpened(game, STORE, "market://details?id=" + HTAd.getPackageName());

        // Disabling the installed store sends openMarket back to the browser, so openMarket checks
        // the enabled state and not only whether the store is installed.
        game.getPackageManager().setApplicationEnabledSetting(STORE, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        HTAd.openMarket(url);
        assertOpened(game, "org.example.browser", url);
    }

    private static void assertOpened(GameActivity game, String packageName, String url) {
        // getNextStartedActivity consumes each intent, so successive checks see successive starts.
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(packageName, opened.getPackage());
        assertEquals(url, opened.getDataString());
    }

    private static void installStore(GameActivity game) {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        shadowOf(game.getPackageManager()).installPackage(store);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
