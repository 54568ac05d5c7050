/*
 * Wraps an embedded ad adapter as an ad space. It relays adapter events to its own observers
 * through the target view, and it tags the adapter with tracking properties that name the space.
 * preload and show both re-attach the internal forwarder and reapply properties before acting. If
 * show finds the ad unavailable, it sets pendingShow and requests a load, and the forwarder
 * finishes the show once LOADED arrives. After registerCallbacks, an activity DESTROYED event
 * detaches the adapter and drops all observers.
 */
package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter
import com.drabenex.ads.core.space.domain.lifecycle.ActivityLifecycleCallbacks
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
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
) : AdSpace, Observer<ActivityLifecycleCallbacks.ActivityLifecycleEvent>, Observable<AdSpaceEvent> {

    private val adViewObserver = AdSpaceEventForwarder(this)
    /**
     * Set by showWhenReady when the ad is not available; only showNow clears it.
     */
    private var pendingShow = false

    private class AdSpaceEventForwarder(val adSpace: EmbeddedAdSpace) :
        Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Observers get a new event with the same type and adConfig, delivered later through
            // the target view group's message queue.
            adSpace.targetConfig.targetViewGroup.post {
                adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig))
            }

            // This check runs at once, outside the posted block, so showNow can start before
            // observers see the LOADED event.
            if (event.has(AdSpaceEventType.LOADED) && adSpace.pendingShow)
                adSpace.showNow()
        }
    }

    /**
     * Properties are applied at construction and again before each preload and show.
     */
    init {
        applyCustomProperties()
    }

    private fun createCustomTrackingProperties() =
        targetConfig.customTrackingProperties + CustomTrackingProperties.from("space" to name)

    /**
     * For example, server "Admob" and type "Banner" give the key "admob-banner".
     */
    private fun getAdapterKey() =
        with(adAdapter.adConfiguration) { "$server-$type" }.lowercase(Locale.US)

    override fun addObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.addObserver(observer)
    }

    private fun attachAdapterObserver() {
        // Clearing first keeps a single forwarder on the adapter, but it also removes any other
        // observer on the adapter.
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
    }

    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(createCustomTrackingProperties())
    }

    override fun clearObservers() {
        observableSupport.clearObservers()
    }

    override fun dispose() {
        adAdapter.dispose()
    }

    override fun notify(event: ActivityLifecycleCallbacks.ActivityLifecycleEvent) {
        if (event.type == ActivityLifecycleEventType.DESTROYED) {
            logMessage("${ActivityLifecycleEventType.DESTROYED.name}: clearing observers")
            adAdapter.detach()
            clearObservers()
            adAdapter.removeObserver(adViewObserver)
        }
    }

    override fun preload() {
        logMessage("load")
        attachAdapterObserver()
        applyCustomProperties()
        adAdapter.requestLoad(targetConfig)
    }

    fun registerCallbacks(activityCallback: ActivityLifecycleCallbacks) {
        targetConfig.activity?.let { activityCallback.register(this, it) }
    }

    override fun removeObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.removeObserver(observer)
    }

    override fun show() {
        logMessage("show")
        attachAdapterObserver()
        applyCustomProperties()
        showWhenReady()
    }

    private fun showNow() {
        pendingShow = false
        adAdapter.showOn(targetConfig)
    }

    private fun trackShowIntention() {
        adAdapter.trackIntentionShow()
    }

    private fun showWhenReady() {
        trackShowIntention()
        if (isAvailable()) {
            showNow()
        } else {
            pendingShow = true
            adAdapter.requestLoad(targetConfig)
        }
    }

    private fun isAvailable() = status() == AdStatus.AVAILABLE

    override fun status(): AdStatus {
        logMessage("status")
        return adAdapter.status()
    }

    private fun logMessage(message: String) {
        AdsLogger.debug(getAdapterKey(), message)
    }
}
