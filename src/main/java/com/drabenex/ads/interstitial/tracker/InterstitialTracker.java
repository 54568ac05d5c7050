/*
 * Tracks interstitial show attempts, both when no ad was ready and on an impression, each with the
 * show event.
 */
package com.drabenex.ads.interstitial.tracker;

import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;

public interface InterstitialTracker {

    void noReady(InterstitialShowEvent interstitialShowEvent);

    void impression(InterstitialShowEvent interstitialShowEvent);

}
