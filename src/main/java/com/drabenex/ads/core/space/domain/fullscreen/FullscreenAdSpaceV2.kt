/*
 * Wraps a fullscreen ad adapter as an ad space bound to the lifecycle owner in its config. Unlike
 * the embedded space, it attaches its relay to the adapter just before each preload and show,
 * clearing the adapter's observers first. This lets it reclaim an adapter that something else
 * subscribed to in between. The relay drops readiness status events and hands the rest to the
 * activity's UI thread for this space's observers. On destroy it only detaches its relay and
 * subscribers. It keeps no disposed flag and never destroys the adapter.
 */
package com.drabenex.ads.core.space.domain.fullscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig
import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import java.util.Locale

class FullscreenAdSpaceV2 private constructor(
    private val adAdapter: AdAdapter,
    private val name: String,
    private val targetConfig: FullscreenAdTargetConfig,
    private val observableSupport: ObservableSupport<AdSpaceEvent>
) : AdSpace, Observable<AdSpaceEvent>, LifecycleObserver {

    /**
     * The public entry point supplies a fresh ObservableSupport; the primary constructor taking
     * one is private.
     */
    constructor(
        adAdapter: AdAdapter,
        name: String,
        targetConfig: FullscreenAdTargetConfig
    ) : this(adAdapter, name, targetConfig, ObservableSupport<AdSpaceEvent>())

    /**
     * A single relay instance, so clearing and re-adding it, and removing it on destroy, all refer
     * to the same object.
     */
    private val adViewObserver: Observer<AdSpaceEvent> = AdViewObserver(this)

    init {
        // Only lifecycle registration happens at construction; the adapter gets no observer until
        // preload or show.
        targetConfig.lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun buildTrackingProperties(): CustomTrackingProperties {
        return targetConfig.customTrackingProperties
            .plus(CustomTrackingProperties.from("space" to name))
    }

    private val typeKey: String
        get() = adAdapter.getAdConfig().let { "${it.server}-${it.type}" }.lowercase(Locale.US)

    private fun logDebug(message: String) = AdsLogger.debug(typeKey, message)

    /**
     * Clearing before adding means repeated preload or show calls leave the relay attached exactly
     * once.
     */
    private fun resetObservers() {
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
    }

    /**
     * Sends the config's tracking properties plus "space" = name.
     */
    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(buildTrackingProperties())
    }

    private fun refreshObservers() {
        resetObservers()
    }

    override fun addObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.addObserver(observer)
    }

    override fun clearObservers() {
        observableSupport.clearObservers()
    }

    /**
     * Does nothing; detaching happens only through the ON_DESTROY callback.
     */
    override fun dispose() {
        // no-op
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logDebug("${ActivityLifecycleEventType.DESTROYED.name}: clearing observers")

        // Subscribers are cleared before the relay is detached and the lifecycle subscription is
        // removed; the adapter itself is not destroyed here.
        clearObservers()
        adAdapter.removeObserver(adViewObserver)
        targetConfig.lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun preload() {
        logDebug("load")
        // The relay is re-attached before load is requested, so events raised during loading reach
        // this space's observers.
        refreshObservers()
        applyCustomProperties()
        adAdapter.requestLoad(targetConfig)
    }

    override fun removeObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.removeObserver(observer)
    }

    override fun show() {
        logDebug("show")

        // The relay is reset here too, in case another owner took over the adapter's observers
        // after preload.
        refreshObservers()
        applyCustomProperties()
        adAdapter.showOn(targetConfig)
    }

    override fun status(): AdStatus {
        logDebug("status")
        // Unlike the embedded space, status also pushes the tracking properties before asking the
        // adapter.
        applyCustomProperties()
        return adAdapter.requestStatus()
    }

    private class AdViewObserver constructor(private val adSpace: FullscreenAdSpaceV2) : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Readiness status events are never forwarded, so subscribers only see the other event
            // types.
            if (event.hasAnyTypeOf(AdSpaceEventType.STATUS_READY, AdSpaceEventType.STATUS_NOT_READY)) return

            // runOnUiThread runs the block immediately if already on the UI thread and otherwise
            // posts it there; the event is rebuilt from its type and config.
            adSpace.targetConfig.activity.runOnUiThread { adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig)) }
        }
    }
}
