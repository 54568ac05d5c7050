package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.preguntados.ads.v2.core.tracker.event.InterstitialShowEvent;

/**
 * Show takes an InterstitialShowEvent naming the placement and, for single mode only, a score.
 */
public interface InterstitialProvider {

    void load(final String id, Activity context);

    boolean isLoaded();

    void show(final InterstitialAdService.IInterstitialShowListener listener, final InterstitialShowEvent interstitialShowEvent);

    void show(final InterstitialShowEvent interstitialShowEvent);
}
