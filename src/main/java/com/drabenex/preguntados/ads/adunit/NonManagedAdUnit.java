/*
 * Disabled ad unit with a fixed id and an EmptyAdsInterstitialAdService as its manager.
 */
package com.drabenex.preguntados.ads.adunit;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.preguntados.ads.interstitial.EmptyAdsInterstitialAdService;

@Deprecated
public class NonManagedAdUnit extends AdUnit {

    public NonManagedAdUnit() {
        this.id = "Non Managed Ad Unit";
        // Each instance builds its own EmptyAdsInterstitialAdService, so getManager never returns
        // null.
        this.manager = new EmptyAdsInterstitialAdService();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public InterstitialAdService getManager() {
        return this.manager;
    }

    @Override
    public boolean isEnabled() {
        // Always false, even though getManager returns a non-null service.
        return false;
    }
}
