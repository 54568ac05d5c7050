/*
 * Tracker whose updateUserId ignores its argument and records nothing.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

public final class EmptyAdNetworkTracker implements AdNetworksTracker {
    @Override
    public void updateUserId(String userId) {
    }
}
