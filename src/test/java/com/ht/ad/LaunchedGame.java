/*
 * Base class that rebuilds a fresh launch before each test. newLaunch puts HTConfig's static
 * fields back to the values noted on its first run and resets the static state of HTAd and
 * TradPlusBanner. launch builds GameActivity, whose onCreate runs initAd, and settle waits for
 * both the main looper and HTAd's worker threads. Tests call newLaunch again mid-test to simulate
 * a restart that keeps the app's stored preferences.
 */
package com.ht.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ht.ad.example.GameActivity;
import com.ht.ad.example.ShadowGameNative;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each test starts as a new launch of the game: HTAd's static state as a new process has it. The
 * game's native side is ShadowGameNative.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameNative.class)
public abstract class LaunchedGame {
    // HTConfig's switches and ids as the game set them, before any test changed them
    private static final Map<Field, Object> config = new HashMap<>();

    @Before
    public void newLaunch() throws Exception {
        for (Field field : HTConfig.class.getFields()) {
            int modifiers = field.getModifiers();
            // Final fields are left out, and so are instance fields, which hold no shared value;
            // only static, non-final fields are noted and restored.
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) continue;
            // The first run in the JVM records each value; later runs put it back, which undoes
            // any change an earlier test made.
            if (config.containsKey(field)) {
                field.set(null, config.get(field));
            } else {
                config.put(field, field.get(null));
            }
        }
        HTAd.isInEAA_GDPR = true;
        HTAd.IsSuccessInitSDK = false;
        HTAd.adInterstitial_TradPlus = null;
        HTAd.adVideo_TradPlus = null;
        HTAd.adOpen_TradPlus = null;
        HTAd.adBanner_TradPlus = null;
        HTAd.showRateOnce = false;
        // The field is private, so it is reached by reflection; it holds an AtomicBoolean, which
        // is cleared in place rather than replaced.
        Field called = HTAd.class.getDeclaredField("isMobileAdsInitializeCalled");
        called.setAccessible(true);
        ((AtomicBoolean) called.get(null)).set(false);
        TradPlusBanner.adbanner = null;
        TradPlusBanner.bannerDlglayout = null;
        ShadowGameNative.received.clear();
    }

    /** Builds the game's Activity, whose onCreate calls HTAd.initAd, and lets the start-up finish. */
    protected static GameActivity launch() throws InterruptedException {
        // A one-element array lets the lambda pass the built activity out, since a lambda can
        // capture only effectively final locals.
        GameActivity[] game = new GameActivity[1];
        settle(() -> game[0] = Robolectric.buildActivity(GameActivity.class).setup().get());
        return game[0];
    }

    /** Runs the call, then the main looper and the threads that HTAd starts, until all is done. */
    protected static void settle(Runnable call) throws InterruptedException {
        // Threads alive before the call are noted, so that only threads started during or after it
        // get joined.
        Set<Thread> known = new HashSet<>(Thread.getAllStackTraces().keySet());
        call.run();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean busy;
        do {
            busy = !main.isIdle();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // HTAd starts TradPlus on an unnamed thread; the SDK's own threads have names
                if (known.add(thread) && thread.getName().startsWith("Thread-")) {
                    // Each join waits at most 5 seconds, so a thread that never ends slows the
                    // test but does not hang it.
                    thread.join(5000);
                    // A thread that ends may have posted work to the main looper, so another round
                    // follows.
                    busy = true;
                }
            }
            // The loop ends only after a round that found the looper idle and no new unnamed
            // thread.
            main.idle();
        } while (busy);
    }
}
