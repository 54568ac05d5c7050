/*
 * Presents an embedded ad adapter as an ad space that loads and shows ads into a target view
 * group. Each preload or show re-registers a private observer on the adapter and reapplies
 * tracking properties tagged with this space's name. Show displays the ad at once when the adapter
 * reports AVAILABLE. Otherwise it requests a load and flags a pending show. The observer re-posts
 * each adapter event to this space's own observers on the target view's thread, and it completes
 * the pending show once LOADED arrives.
 */
package com.drabenex.ads.core.domain.space

import com.drabenex.ads.core.infrastructure.IEmbeddedAdapter
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import java.util.Locale

class EmbeddedAdSpace(
    private val adAdapter: IEmbeddedAdapter,
    private val name: String,
    private val targetConfig: EmbeddedAdTargetConfig,
    private val observableSupport: ObservableSupport<AdSpaceEvent> = ObservableSupport()
) : AdSpace, Observable<AdSpaceEvent> by observableSupport {

    private val adViewObserver: Observer<AdSpaceEvent> = EmbeddedAdObserver(this)
    /**
     * Set when show() finds no available ad, and cleared by showNow(), so a later LOADED event
     * triggers only one show.
     */
    private var pendingShow = false

    init {
        applyCustomProperties()
    }

    private fun buildLogTag() =
        adAdapter.adConfiguration.run { "$server-$type" }.lowercase(Locale.US)

    override fun preload() {
        logAction("load")
        attachObserver()
        applyCustomProperties()
        adAdapter.requestLoad(targetConfig)
    }

    override fun show() {
        logAction("show")
        attachObserver()
        applyCustomProperties()
        showOrRequestLoad()
    }

    override fun status(): AdStatus {
        logAction("status")
        return adAdapter.status()
    }

    override fun dispose() = Unit

    private fun logAction(action: String) {
        AdsLogger.debug(buildLogTag(), action)
    }

    private fun attachObserver() {
        // Clearing before adding leaves this space's observer as the adapter's only one, so
        // repeated preload or show calls do not register duplicates.
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
    }

    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(buildTrackingProperties())
    }

    private fun buildTrackingProperties() =
        targetConfig.customTrackingProperties.plus(CustomTrackingProperties.from("ad_space" to name))

    private fun isAvailable(): Boolean {
        return status() == AdStatus.AVAILABLE
    }

    private fun showOrRequestLoad() {
        when (isAvailable()) {
            true -> showNow()
            false -> {
                pendingShow = true
                adAdapter.requestLoad(targetConfig)
            }
        }
    }

    private fun showNow() {
        pendingShow = false
        adAdapter.showOn(targetConfig)
    }

    private class EmbeddedAdObserver(
        private val adSpace: EmbeddedAdSpace
    ) : Observer<AdSpaceEvent> {

        override fun notify(event: AdSpaceEvent) {
            // Forward the event on the target view's thread without the adapter's tracking properties
            adSpace.targetConfig.targetViewGroup.post {
                adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig))
            }
            // This check runs right away in the adapter's callback, while the forwarded event is
            // only posted to the view. As a result, showNow() may start before this space's
            // observers hear LOADED.
            if (event.has(AdSpaceEventType.LOADED) && adSpace.pendingShow) {
                adSpace.showNow()
            }
        }
    }
}
