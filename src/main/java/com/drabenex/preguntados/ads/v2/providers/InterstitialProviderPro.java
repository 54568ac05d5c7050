/*
 * Interstitial provider that never has an ad: it reports not loaded and loads nothing.
 */
package com.drabenex.preguntados.ads.v2.providers;

import android.app.Activity;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.interstitial.InterstitialProvider;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;

public final class InterstitialProviderPro implements InterstitialProvider {
    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void load(String space, Activity activity) {
    }

    @Override
    public void show(InterstitialAdService.IInterstitialShowListener interstitialShowListener, InterstitialShowEvent interstitialShowEvent) {
        // Fails at once on the calling thread, so the listener sees onFailed without any open or
        // close; a null listener throws.
        interstitialShowListener.onFailed();
    }

    @Override
    public void show(InterstitialShowEvent interstitialShowEvent) {
    }
}
