/*
 * Receives banner impression and click events, each with format and placement.
 */
package com.drabenex.ads.interstitial.tracker

internal interface BannerTracker {
    fun trackImpression(format: String, placement: String)
    fun trackClick(format: String, placement: String)
}
