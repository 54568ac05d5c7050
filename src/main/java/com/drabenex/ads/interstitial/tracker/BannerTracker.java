/*
 * Contract for reporting banner clicks and impressions per provider.
 */
package com.drabenex.ads.interstitial.tracker;

public interface BannerTracker {
    void trackClick(String provider);

    void trackImpression(String provider);
}
