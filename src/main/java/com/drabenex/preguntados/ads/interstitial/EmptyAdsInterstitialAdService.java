/*
 * A no-op interstitial ad service. Every method body is empty, so no ad is ever loaded or shown
 * and no listener is ever called back. isLoaded is the only method that returns a value, and it
 * always reports false.
 */
package com.drabenex.preguntados.ads.interstitial;

import android.app.Activity;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;

import java.util.Map;

public class EmptyAdsInterstitialAdService implements InterstitialAdService {
    @Override
    public void load(Activity activity, InterstitialAdService.IInterstitialLoadListener loadListener, AdSpace space, boolean autoShow) {

    }

    @Override
    public void loadChildDirected(Activity activity, InterstitialAdService.IInterstitialLoadListener loadListener, AdSpace space) {

    }

    @Override
    public boolean isLoaded() {
        // Always false because load does nothing, so a caller that checks this before show will
        // not show an ad.
        return false;
    }

    @Override
    public void show(InterstitialAdService.IInterstitialShowListener showListener) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void setEventListener(AdEventListener eventListener) {

    }

    @Override
    public void setPlacement(String placement) {

    }

    @Override
    public void setSegmentProperties(Map<String, String> otherProperties) {

    }
}
