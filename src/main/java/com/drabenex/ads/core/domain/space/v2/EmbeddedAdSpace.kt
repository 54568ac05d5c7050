/*
 * Wraps an embedded ad adapter as an ad space that loads an ad, puts its view into a target view
 * group once ready, and reports events. show() binds the adapter's observers, attaches the ad if
 * the adapter is ready, and then requests a load unless one is already pending. preload() sends a
 * REQUESTED event before asking the adapter to load, and it clears shouldPreload. dispose() sets
 * shouldPreload again, so the next show() loads a new ad.
 */
package com.drabenex.ads.core.domain.space.v2

import android.view.View
import com.drabenex.ads.core.domain.AdSpaceConfiguration
import com.drabenex.ads.core.domain.space.AdSpace
import com.drabenex.ads.core.domain.space.AdSpaceEvent
import com.drabenex.ads.core.domain.space.AdSpaceEventType
import com.drabenex.ads.core.domain.space.CompositeObserver
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig
import com.drabenex.ads.core.domain.space.tracking.Tracker
import com.drabenex.ads.core.infrastructure.v2.EmbeddedAdAdapter
import com.drabenex.utils.AdsLogger
import com.drabenex.utils.Observable
import com.drabenex.utils.ObservableSupport
import com.drabenex.utils.Observer

class EmbeddedAdSpace<out T : View>(
    private val adAdapter: EmbeddedAdAdapter<T>,
    internal val adConfig: AdSpaceConfiguration,
    private val targetConfig: EmbeddedAdTargetConfig,
    tracker: Tracker
) : AdSpace, Observable<AdSpaceEvent> by ObservableSupport<AdSpaceEvent>(){

    /**
     * Each event goes to both the tracker and the SpaceEventForwarder built on this space.
     */
    private val observer: Observer<AdSpaceEvent> = CompositeObserver(listOf(tracker, SpaceEventForwarder(this)))

    private var shouldPreload = true

    /**
     * When true, the next successful attach reports the impression to the adapter once and then
     * clears the flag.
     */
    internal var pendingImpression = false

    override fun isReady(): Boolean {
        logEvent("isReady")
        return adAdapter.isReady()
    }

    override fun preload() {
        logEvent("load")
        observer.notify(AdSpaceEvent(AdSpaceEventType.REQUESTED, adConfig))
        adAdapter.requestLoad()
        shouldPreload = false
    }

    override fun show() {
        logEvent("show")
        // Clearing first means repeated show() calls leave the composite observer registered only
        // once.
        resetObservers()

        attachIfReady()
        preloadIfNeeded()
    }

    internal fun attachIfReady() {
        if (isReady()) {
            adAdapter.attachView(targetConfig.targetViewGroup)
            markLoadedAdShown()
        }
    }

    private fun markLoadedAdShown() {
        if (pendingImpression) {
            adAdapter.loadedAdWasShown()
            pendingImpression = false
        }
    }

    private fun preloadIfNeeded() {
        if (shouldPreload) {
            preload()
        }
    }

    private fun resetObservers() {
        adAdapter.clearObservers()
        adAdapter.addObserver(observer)
    }

    override fun dispose() {
        logEvent("dispose")
        adAdapter.dispose()
        shouldPreload = true
    }

    private fun logEvent(event: String) {
        AdsLogger.d(buildLogTag(adConfig), event)
    }

    private fun buildLogTag(adTypeData: AdSpaceConfiguration): String {
        // For example, server "Main" and type "Banner" give the tag "main-banner".
        return "${adTypeData.server}-${adTypeData.type}".lowercase(java.util.Locale.getDefault())
    }
}
