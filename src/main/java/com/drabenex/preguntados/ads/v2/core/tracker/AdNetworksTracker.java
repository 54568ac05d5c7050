/*
 * Contract for passing a changed user id to ad network tracking.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

public interface AdNetworksTracker {

    void updateUserId(String userId);
}
