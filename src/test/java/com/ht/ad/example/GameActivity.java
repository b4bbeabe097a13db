/*
 * A minimal game Activity that calls HTAd.initAd from onCreate and passes pause, resume and
 * destroy on to HTAd. onDestroy calls HTAd before super, so the ad cleanup runs while the activity
 * is still alive.
 */
package com.ht.ad.example;

import android.app.Activity;
import android.os.Bundle;

import com.ht.ad.HTAd;

/** The game's part: its Activity starts HTAd and hands its life cycle on. */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HTAd.initAd(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HTAd.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HTAd.onResume(this);
    }

    @Override
    protected void onDestroy() {
        HTAd.onDestroy(this);
        super.onDestroy();
    }
}
