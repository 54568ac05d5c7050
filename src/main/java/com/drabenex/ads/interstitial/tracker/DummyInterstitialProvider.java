/*
 * An InterstitialProvider that never has an ad. isLoaded is false, the listener-taking show
 * reports failure at once, and load and the event-only show just check their arguments. Through
 * the interface defaults, canShowInterstitial is false and showInterstitial reports FAILED without
 * calling show.
 */
package com.drabenex.ads.interstitial.tracker;

import android.app.Activity;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.interstitial.InterstitialProvider;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DummyInterstitialProvider implements InterstitialProvider {

    public void show(InterstitialAdService.IInterstitialShowListener interstitialShowListener, InterstitialShowEvent interstitialShowEvent) {
        Intrinsics.checkParameterIsNotNull(interstitialShowListener, "interstitialShowListener");
        Intrinsics.checkParameterIsNotNull(interstitialShowEvent, "interstitialShowEvent");
        // Reports a failure rather than staying silent, so a caller waiting on the listener still
        // gets a final callback.
        interstitialShowListener.onFailed();
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Loads nothing, so isLoaded stays false.
     */
    public void load(String space, Activity activity) {
        Intrinsics.checkParameterIsNotNull(space, "space");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    public void show(InterstitialShowEvent interstitialShowEvent) {
        Intrinsics.checkParameterIsNotNull(interstitialShowEvent, "interstitialShowEvent");
    }
}
