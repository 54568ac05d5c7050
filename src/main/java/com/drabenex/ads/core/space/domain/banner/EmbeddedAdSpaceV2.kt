/*
 * Wraps an embedded ad adapter as an ad space tied to the lifecycle owner in its target config. On
 * construction it takes over the adapter's observer list with a private relay, pushes tracking
 * properties and subscribes to lifecycle events. The relay re-posts each adapter event onto the
 * target view group's queue and rebroadcasts it to this space's own observers. Resume and stop are
 * forwarded to the adapter. Destroy tears down the adapter, marks the space disposed and detaches
 * everything, after which preload and show do nothing.
 */
package com.drabenex.ads.core.space.domain.banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig
import com.drabenex.ads.core.space.domain.adapter.banner.IEmbeddedAdapterV2
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import java.util.Locale

class EmbeddedAdSpaceV2 internal constructor(
    private val adAdapter: IEmbeddedAdapterV2,
    private val name: String,
    private val targetConfig: EmbeddedAdTargetConfig,
    private val observableSupport: ObservableSupport<AdSpaceEvent> = ObservableSupport()
) : AdSpace, Observable<AdSpaceEvent>, LifecycleObserver {

    /**
     * Kept in a field so the same instance added in init can be removed again in onDestroy.
     */
    private val adViewObserver: Observer<AdSpaceEvent> = AdViewObserver(this)
    private var isDisposed = false

    init {
        // Clears any observers the adapter already had before adding the relay, so earlier
        // listeners stop receiving its events.
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
        applyCustomProperties()
        targetConfig.lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Adds a "space" entry holding this space's name to the config's own tracking properties.
     */
    private fun buildTrackingProperties(): CustomTrackingProperties {
        return targetConfig.customTrackingProperties
            .plus(CustomTrackingProperties.from("space" to name))
    }

    /**
     * Recomputed on every read; for example, server "Main" and type "Banner" give "main-banner".
     */
    private val typeKey: String
        get() = adAdapter.getAdConfig().let { "${it.server}-${it.type}" }.lowercase(Locale.US)

    private fun logDebug(message: String) = AdsLogger.debug(typeKey, message)

    /**
     * Called in init and again before each preload and show, so the adapter always gets the
     * current properties.
     */
    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(buildTrackingProperties())
    }

    override fun addObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.addObserver(observer)
    }

    override fun clearObservers() {
        observableSupport.clearObservers()
    }

    /**
     * Does nothing; cleanup happens only through the ON_DESTROY callback.
     */
    override fun dispose() {
        // no-op
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The adapter is destroyed before isDisposed is set, and the lifecycle subscription is
        // removed last, so no further resume or stop calls reach the destroyed adapter.
        logDebug("${ActivityLifecycleEventType.DESTROYED.name}: clearing observers")
        adAdapter.destroy()
        isDisposed = true
        clearObservers()
        adAdapter.removeObserver(adViewObserver)
        targetConfig.lifecycleOwner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        adAdapter.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        adAdapter.stop()
    }

    override fun preload() {
        logDebug("load")

        // The log line comes before the disposed check, so calls made after destroy are still
        // logged but never reach the adapter.
        if (isDisposed) return

        applyCustomProperties()
        adAdapter.requestLoad(targetConfig)
    }

    override fun removeObserver(observer: Observer<AdSpaceEvent>) {
        observableSupport.removeObserver(observer)
    }

    override fun show() {
        logDebug("show")

        if (isDisposed) return

        applyCustomProperties()
        adAdapter.showOn(targetConfig)
    }

    /**
     * Not gated by isDisposed, so status is still queried from the adapter after destroy.
     */
    override fun status(): AdStatus {
        logDebug("status")
        return adAdapter.requestStatus()
    }

    private class AdViewObserver constructor(private val adSpace: EmbeddedAdSpaceV2) : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Posting to the target view group moves delivery onto that view's message queue. The
            // event is copied, keeping only its type and config.
            adSpace.targetConfig.targetViewGroup.post { adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig)) }
        }
    }
}
