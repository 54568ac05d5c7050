/*
 * Wraps an embedded ad adapter as an ad space that re-publishes the adapter's events to its own
 * observers and shows the ad once it has loaded. Both preload and show re-register one inner
 * observer on the adapter and reapply tracking properties tagged with this space's name before
 * asking the adapter to load or show. If show finds the ad unavailable, it sets a pending flag and
 * requests a load. The inner observer then shows the ad on the next LOADED event while that flag
 * is set.
 */
package com.drabenex.ads.core.domain.space

import com.drabenex.ads.core.domain.AdAdapterConfiguration
import com.drabenex.ads.core.infrastructure.IEmbeddedAdapter
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import java.util.Locale

class EmbeddedAdSpace2(private val adAdapter: IEmbeddedAdapter,
                       private val name: String,
                       private val targetConfig: EmbeddedAdTargetConfig,
                       private val observableSupport: ObservableSupport<AdSpaceEvent> = ObservableSupport()) : AdSpace, Observable<AdSpaceEvent> by observableSupport {

    /**
     * Set by showWhenReady when the ad is not yet available and cleared by showAd, so a LOADED
     * event triggers at most one show per request.
     */
    private var pendingShow: Boolean = false
    init {
        applyCustomProperties()
    }

    private val adViewObserver: Observer<AdSpaceEvent> = AdViewObserver(this)

    override fun preload() {
        logMessage("load")
        attachObservers()
        applyCustomProperties()
        adAdapter.requestLoad(targetConfig)
    }

    override fun status(): AdStatus {
        logMessage("status")
        return adAdapter.status()
    }

    override fun show() {
        logMessage("show")
        attachObservers()
        applyCustomProperties()
        showWhenReady()
    }

    override fun dispose() {
    }

    private fun attachObservers() {
        // Clearing first keeps a single adViewObserver registered across repeated preload and show
        // calls, but it also removes any other observers on the adapter.
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
    }

    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(buildTrackingProperties())
    }

    /**
     * The config's own properties with an "ad_space" entry holding this space's name added.
     */
    private fun buildTrackingProperties() =
        targetConfig.customTrackingProperties.plus(
                CustomTrackingProperties.from("ad_space" to name))

    private fun showWhenReady() {
        if (isAvailable()) {
            showAd()
        } else {
            this.pendingShow = true
            adAdapter.requestLoad(targetConfig)
        }
    }

    private fun isAvailable() = status() == AdStatus.AVAILABLE

    private fun showAd() {
        pendingShow = false
        adAdapter.showOn(targetConfig)
    }

    private class AdViewObserver(val adSpace: EmbeddedAdSpace2) : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Forwarding is posted to the target view group and runs later, while the pending-show
            // check below runs immediately on the notifying thread.
            adSpace.targetConfig.targetViewGroup.post {
                adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig))
            }

            if (event.has(AdSpaceEventType.LOADED) && adSpace.pendingShow) {
                adSpace.showAd()
            }
        }
    }

    private fun getAdapterName(): String {
        val adConfiguration: AdAdapterConfiguration = adAdapter.adConfiguration
        // Locale.US keeps lowercasing independent of the device locale: server "A" with type "B"
        // gives "a-b".
        return "${adConfiguration.server}-${adConfiguration.type}".lowercase(Locale.US)
    }

    private fun logMessage(message: String) = AdsLogger.debug(getAdapterName(), message)
}
