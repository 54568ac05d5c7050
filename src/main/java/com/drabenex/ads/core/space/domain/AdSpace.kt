package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.utils.Observable

/**
 * Observers receive AdSpaceEvent values; dispose releases whatever the instance retains once it is
 * no longer needed.
 */
interface AdSpace : Observable<AdSpaceEvent> {

    /**
     * Gets the current status of the AdSpace.
     * */
    fun status(): AdStatus

    /**
     * Whether the space has an ad to show now (the older screens' check).
     */
    fun canShow(): Boolean = status() == AdStatus.AVAILABLE

    /**
     * Preloads the Ad.
     * */
    fun preload()

    /**
     * Tracks the opportunity that user has to see the Ad. The ad spaces of this module track the
     * show intention when show() is called, so by default there is nothing more to send.
     * */
    fun trackOpportunity() {
    }

    /**
     * Shows the Ad of this AdSpace.
     * */
    fun show()

    /**
     * Releases any retained resource inside an AdSpace instance.
     * */
    fun dispose()

    /**
     * Updates tracking properties.
     * */
    fun update(trackingProperties: AppCustomTrackingProperties) {
        // Default no-op
    }
}
