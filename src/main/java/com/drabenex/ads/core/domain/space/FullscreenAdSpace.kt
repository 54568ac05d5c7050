/*
 * Presents a fullscreen ad adapter as an ad space shown on an activity. Construction applies
 * tracking properties tagged with this space's name and, when autoLoad is set, starts a preload
 * immediately. Each preload or show re-registers a private observer on the adapter, clearing any
 * others first. The observer re-sends each adapter event to this space's observers on the UI
 * thread. With autoLoad, it preloads again after a completion, a cancel or a failed show. Show
 * does not check availability, and custom properties are applied only at construction.
 */
package com.drabenex.ads.core.domain.space

import com.drabenex.ads.core.infrastructure.AdAdapter
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import java.util.Locale

class FullscreenAdSpace private constructor(
    private val adAdapter: AdAdapter,
    private val name: String,
    private val targetConfig: FullscreenAdTargetConfig,
    private val observableSupport: ObservableSupport<AdSpaceEvent>
) : AdSpace, Observable<AdSpaceEvent> by observableSupport {

    /**
     * This public entry point gives each space its own ObservableSupport.
     */
    constructor(adAdapter: AdAdapter, name: String, targetConfig: FullscreenAdTargetConfig) :
        this(adAdapter, name, targetConfig, ObservableSupport<AdSpaceEvent>())

    /**
     * This is declared before the init block, so it is already set when an autoLoad preload during
     * construction attaches it.
     */
    private val adViewObserver: Observer<AdSpaceEvent> = FullscreenAdObserver(this)

    init {
        applyCustomProperties()
        if (targetConfig.autoLoad) {
            preload()
        }
    }

    private fun buildTrackingProperties() =
        targetConfig.customTrackingProperties.plus(CustomTrackingProperties.from("ad_space" to name))

    private fun buildLogTag() =
        adAdapter.adConfig.run { "$server-$type" }.lowercase(Locale.US)

    private fun attachObserver() {
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
    }

    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(buildTrackingProperties())
    }

    private fun bindObserver() {
        attachObserver()
    }

    override fun preload() {
        logAction("load")
        bindObserver()
        adAdapter.requestLoad()
    }

    override fun show() {
        logAction("show")
        bindObserver()
        adAdapter.showOn(targetConfig)
    }

    override fun status(): AdStatus {
        logAction("status")
        return adAdapter.status()
    }

    override fun dispose() =
        logAction("dispose")

    private fun logAction(action: String) {
        AdsLogger.debug(buildLogTag(), action)
    }

    private class FullscreenAdObserver(
        private val adSpace: FullscreenAdSpace
    ) : Observer<AdSpaceEvent> {

        override fun notify(event: AdSpaceEvent) {
            // Forward the event on the UI thread without the adapter's tracking properties
            adSpace.targetConfig.activity.runOnUiThread {
                adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig))
            }
            if (event.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.CANCELED, AdSpaceEventType.FAILED_SHOW)
                && adSpace.targetConfig.autoLoad) {
                adSpace.preload()
            }
        }
    }
}
