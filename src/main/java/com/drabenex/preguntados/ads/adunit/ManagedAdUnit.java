/*
 * Enabled ad unit that keeps the id and InterstitialAdService given to its constructor and returns
 * them unchanged.
 */
package com.drabenex.preguntados.ads.adunit;

import com.drabenex.ads.core.InterstitialAdService;

@Deprecated
public class ManagedAdUnit extends AdUnit {

    public ManagedAdUnit(String id, InterstitialAdService manager) {
        this.id = id;
        this.manager = manager;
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
        // Always true; NonManagedAdUnit returns false here.
        return true;
    }
}
