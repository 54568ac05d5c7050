/*
 * Wraps a fullscreen ad adapter as an ad space. Adapter events other than readiness statuses are
 * relayed to this space's observers on the activity's UI thread. Tracking properties that name the
 * space are applied before each preload, show and status query. show hands off straight to the
 * adapter without waiting for a load, and status asks the adapter through requestStatus. Both
 * dispose and an activity DESTROYED event remove the forwarder and all of this space's observers.
 */
package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.space.domain.lifecycle.ActivityLifecycleCallbacks
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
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
) : AdSpace, Observer<ActivityLifecycleCallbacks.ActivityLifecycleEvent>, Observable<AdSpaceEvent> {

    /**
     * The public constructor supplies a fresh ObservableSupport, so each space starts with no
     * observers.
     */
    constructor(
        adAdapter: AdAdapter,
        name: String,
        targetConfig: FullscreenAdTargetConfig
    ) : this(adAdapter, name, targetConfig, ObservableSupport())

    private val adViewObserver = AdSpaceEventForwarder(this)

    private class AdSpaceEventForwarder(val adSpace: FullscreenAdSpace) :
        Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Readiness events stop here and never reach this space's observers.
            if (event.hasAnyTypeOf(
                    AdSpaceEventType.STATUS_READY,
                    AdSpaceEventType.STATUS_NOT_READY,
                )
            ) {
                return
            }

            // runOnUiThread runs the block at once when already on the UI thread; otherwise it
            // posts the block.
            adSpace.targetConfig.activity.runOnUiThread {
                adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig))
            }
        }
    }

    private fun createCustomTrackingProperties() =
        targetConfig.customTrackingProperties + CustomTrackingProperties.from("space" to name)

    private fun getAdapterKey() =
        with(adAdapter.adConfig) { "$server-$type" }.lowercase(Locale.US)

    override fun addObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.addObserver(observer)
    }

    private fun attachAdapterObserver() {
        // Clearing before adding keeps one forwarder on the adapter across repeated preload and
        // show calls.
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
        logMessage("space disposed, clearing observers")
        clearObservers()
        adAdapter.removeObserver(adViewObserver)
    }

    override fun notify(event: ActivityLifecycleCallbacks.ActivityLifecycleEvent) {
        if (event.type == ActivityLifecycleEventType.DESTROYED) {
            logMessage("${ActivityLifecycleEventType.DESTROYED.name}: clearing observers")
            clearObservers()
            adAdapter.removeObserver(adViewObserver)
        }
    }

    override fun preload() {
        logMessage("load")
        ensureObserverAttached()
        applyCustomProperties()
        adAdapter.requestLoad(targetConfig)
    }

    private fun ensureObserverAttached() {
        attachAdapterObserver()
    }

    fun registerCallbacks(activityCallback: ActivityLifecycleCallbacks) {
        // The activity is non-null here, so registration always happens, unlike in the embedded
        // space.
        activityCallback.register(this, targetConfig.activity)
    }

    override fun removeObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.removeObserver(observer)
    }

    override fun show() {
        logMessage("show")
        ensureObserverAttached()
        applyCustomProperties()
        adAdapter.showOn(targetConfig)
    }

    override fun status(): AdStatus {
        logMessage("status")
        // Properties are reapplied even for a status query, before requestStatus is called.
        applyCustomProperties()
        return adAdapter.requestStatus()
    }

    private fun logMessage(message: String) {
        AdsLogger.debug(getAdapterKey(), message)
    }
}
