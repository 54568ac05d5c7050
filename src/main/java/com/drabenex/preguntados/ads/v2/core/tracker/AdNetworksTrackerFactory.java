/*
 * Factory whose static create returns a new no-op EmptyAdNetworkTracker on each call; INSTANCE is
 * not needed to call it.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

public final class AdNetworksTrackerFactory {
    public static final AdNetworksTrackerFactory INSTANCE = new AdNetworksTrackerFactory();

    private AdNetworksTrackerFactory() {
    }

    public static final AdNetworksTracker create() {
        return new EmptyAdNetworkTracker();
    }
}
