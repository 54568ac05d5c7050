/*
 * Interstitial show listener whose opened, closed and failed callbacks all do nothing, so any show
 * outcome passed to it is dropped.
 */
package com.drabenex.preguntados.ads.v2.providers;

import com.drabenex.ads.core.InterstitialAdService;

public final class EmptyShowListener implements InterstitialAdService.IInterstitialShowListener {
    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onFailed() {
    }
}
