/*
 * Wraps a fullscreen ad adapter for one activity, forwarding its non-status events to this space's
 * observers on the activity's UI thread. show() and preload() re-hook the private forwarder before
 * passing the call to the adapter. Activity lifecycle events drive cleanup on destruction.
 */
package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

import java.util.Locale

/**
 * The public constructor always supplies a fresh ObservableSupport, so each space has its own set
 * of observers.
 */
class FullscreenLifecycleAwareAdSpace private constructor(
    private val adAdapter: AdAdapter,
    private val name: String,
    private val targetConfig: FullscreenAdTargetConfig,
    private val observableSupport: ObservableSupport<AdSpaceEvent>
) :
    AdSpace, Observer<XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent>,
    Observable<AdSpaceEvent> by observableSupport {

    constructor(adAdapter: AdAdapter, name: String, targetConfig: FullscreenAdTargetConfig) :
            this(adAdapter, name, targetConfig, ObservableSupport())

    private fun buildTrackingProperties() =
        targetConfig.customTrackingProperties + CustomTrackingProperties.from(
            "space" to name
        )

    private fun log(message: String) {
        AdsLogger.debug(buildLogTag(), message)
    }

    private fun buildLogTag(): String {
        val adConfig = adAdapter.getAdConfig()
        return "${adConfig.server}-${adConfig.type}".lowercase(Locale.US)
    }

    /**
     * Unlike the embedded space, there is no availability check or deferred show here. The adapter
     * receives showOn whatever the load state is.
     */
    override fun show() {
        log("show")
        ensureAdViewObserver()
        adAdapter.showOn(targetConfig)
    }

    override fun status(): AdStatus {
        log("status")
        // Status comes from requestStatus(). Any STATUS_READY or STATUS_NOT_READY events it
        // produces are dropped by the forwarder.
        return adAdapter.requestStatus()
    }

    override fun preload() {
        log("load")
        ensureAdViewObserver()
        adAdapter.requestLoad(targetConfig)
    }

    /**
     * Only logs. The adapter and both observer lists are left as they are.
     */
    override fun dispose() {
        log("dispose")
    }

    /**
     * On DESTROYED, observers are cleared and the forwarder is removed, but the adapter is not
     * detached. Other event types are ignored.
     */
    override fun notify(event: XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent) {
        when (event.type) {
            ActivityLifecycleEventType.DESTROYED -> {
                log("${ActivityLifecycleEventType.DESTROYED.name}: clearing observers")
                clearObservers()
                adAdapter.removeObserver(adViewObserver)
            }
            else -> {
                // Ignore events
            }
        }
    }

    /**
     * Registers against the config's activity, which has a non-null type here, so registration is
     * unconditional.
     */
    fun registerCallbacks(activityCallback: XAdsActivityLifecycleCallbacks) {
        activityCallback.register(this, targetConfig.activity)
    }

    private val adViewObserver = AdSpaceEventForwarder(this)

    private class AdSpaceEventForwarder(private val adSpace: FullscreenLifecycleAwareAdSpace) :
        Observer<AdSpaceEvent> {

        // Status events are dropped. Any other event is copied onto the activity's UI thread,
        // where runOnUiThread runs it immediately if the caller is already on that thread.
        override fun notify(event: AdSpaceEvent) {
            // Status events are not forwarded to observers
            if (event.hasAnyTypeOf(
                    AdSpaceEventType.STATUS_READY,
                    AdSpaceEventType.STATUS_NOT_READY
                )
            ) {
                return
            }
            adSpace.targetConfig.activity.runOnUiThread {
                adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig))
            }
        }
    }

    /**
     * Clearing before adding keeps exactly one forwarder on the adapter, at the cost of removing
     * any other observers on it.
     */
    private fun attachAdViewObserver() {
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
    }

    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(buildTrackingProperties())
    }

    private fun ensureAdViewObserver() {
        attachAdViewObserver()
    }

    /**
     * Declared last, so it runs after adViewObserver is initialized. The tracking properties are
     * set before any public call.
     */
    init {
        applyCustomProperties()
    }
}
