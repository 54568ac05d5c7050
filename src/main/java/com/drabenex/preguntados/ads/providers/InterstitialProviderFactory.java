package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.preguntados.ads.v2.core.tracker.event.InterstitialShowEvent;

/**
 * Written from single mode's older activities (v2 asks create(), v3 provide()): their interstitial
 * provider, a stand-in for the ad service (not rebuilt): it loads none, and a show fails at once.
 */
public final class InterstitialProviderFactory {

    private InterstitialProviderFactory() {
    }

    public static InterstitialProvider create() {
        return new InterstitialProvider() {
            @Override
            public void load(String id, Activity context) {
            }

            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void show(InterstitialAdService.IInterstitialShowListener listener, InterstitialShowEvent interstitialShowEvent) {
                listener.onFailed();
            }

            @Override
            public void show(InterstitialShowEvent interstitialShowEvent) {
            }
        };
    }

    public static InterstitialProvider provide() {
        return create();
    }
}
