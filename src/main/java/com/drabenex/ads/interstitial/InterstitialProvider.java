package com.drabenex.ads.interstitial;

import android.app.Activity;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;

public interface InterstitialProvider {

    boolean isLoaded();

    /**
     * One show overload reports its outcome to a listener; the other takes only the event.
     */
    void show(InterstitialAdService.IInterstitialShowListener interstitialShowListener, InterstitialShowEvent interstitialShowEvent);

    void load(String space, Activity activity);

    void show(InterstitialShowEvent interstitialShowEvent);
}
