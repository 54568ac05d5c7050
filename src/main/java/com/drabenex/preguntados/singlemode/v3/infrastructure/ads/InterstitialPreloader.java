package com.drabenex.preguntados.singlemode.v3.infrastructure.ads;

import android.app.Activity;

import com.drabenex.preguntados.ads.providers.InterstitialProvider;

/**
 * Written from single mode v3's older activity: loads the activity's interstitial ahead of its show.
 */
public final class InterstitialPreloader {

    private static final String SINGLE_MODE_AD_ID = "single_mode";

    public void preload(InterstitialProvider provider, Activity activity) {
        provider.load(SINGLE_MODE_AD_ID, activity);
    }
}
