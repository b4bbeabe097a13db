/*
 * A Robolectric shadow of HTAd's native callbacks, so HTAd's calls to the game land here. Each
 * call is printed and then added to received as text such as "rewardResult(true, 5)". Tests
 * compare that list, and LaunchedGame clears it before each test.
 */
package com.ht.ad.example;

import com.ht.ad.HTAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The game's native side: receives HTAd's reward and payment results. */
@Implements(HTAd.class)
public class ShadowGameNative {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void rewardResult(boolean rewd, int index) {
        receive("rewardResult(" + rewd + ", " + index + ")");
    }

    @Implementation
    protected static void paymentResult(int result, int iapId) {
        receive("paymentResult(" + result + ", " + iapId + ")");
    }

    private static void receive(String call) {
        System.out.println("game <- " + call);
        received.add(call);
    }
}
