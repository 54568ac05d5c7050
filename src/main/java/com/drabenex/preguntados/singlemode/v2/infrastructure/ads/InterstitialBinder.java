package com.drabenex.preguntados.singlemode.v2.infrastructure.ads;

import android.app.Activity;

import com.drabenex.preguntados.ads.providers.InterstitialProvider;

/**
 * Written from single mode v2's activity: readies the activity's interstitial.
 */
public final class InterstitialBinder {

    private static final String SINGLE_MODE_AD_ID = "single_mode";

    public void bind(InterstitialProvider provider, Activity activity) {
        provider.load(SINGLE_MODE_AD_ID, activity);
    }
}
