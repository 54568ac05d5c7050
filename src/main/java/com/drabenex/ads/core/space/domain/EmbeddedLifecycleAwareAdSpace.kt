/*
 * Decides whether and when to show an inline ad in a view group, forwarding the adapter's events
 * to this space's own observers. show() either shows at once or marks a pending show and requests
 * a load. The private forwarder completes that pending show when the adapter reports LOADED.
 * Lifecycle events from the registered activity drive cleanup on destruction.
 */
package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

import java.util.Locale

class EmbeddedLifecycleAwareAdSpace(
    private val adAdapter: IEmbeddedAdapter,
    private val name: String,
    private val targetConfig: EmbeddedAdTargetConfig,
    private val observableSupport: ObservableSupport<AdSpaceEvent> = ObservableSupport()
) : AdSpace, Observer<XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent>,
    Observable<AdSpaceEvent> by observableSupport {

    /**
     * Set only when show() finds the ad unavailable, read by the forwarder on a LOADED event and
     * cleared by showNow(), so one show request yields at most one deferred showOn call.
     */
    private var pendingShow = false

    /**
     * Applies tracking properties at construction, so the adapter has them before any call. show()
     * and preload() apply them again.
     */
    init {
        applyCustomProperties()
    }

    /**
     * Adds a "space" entry holding this space's name to the properties from the target config.
     */
    private fun buildTrackingProperties() =
        targetConfig.customTrackingProperties + CustomTrackingProperties.from(
            "space" to name
        )

    private fun log(message: String) {
        AdsLogger.debug(buildLogTag(), message)
    }

    /**
     * Reads the adapter's configuration on every log call. Lowercasing with Locale.US keeps the
     * tag the same whatever the device locale is.
     */
    private fun buildLogTag(): String {
        val adConfiguration = adAdapter.getAdConfiguration()
        return "${adConfiguration.server}-${adConfiguration.type}".lowercase(Locale.US)
    }

    override fun show() {
        log("show")
        attachAdViewObserver()
        applyCustomProperties()
        showOrRequestLoad()
    }

    /**
     * Goes through status(), so each availability check also writes a "status" log line.
     */
    private fun isAvailable(): Boolean =
        status() == AdStatus.AVAILABLE

    override fun status(): AdStatus {
        log("status")
        return adAdapter.status()
    }

    override fun preload() {
        log("load")
        attachAdViewObserver()
        applyCustomProperties()
        adAdapter.requestLoad(targetConfig)
    }

    override fun dispose() {
        adAdapter.dispose()
    }

    /**
     * Only DESTROYED is handled: the adapter is detached, this space's observers are dropped and
     * the forwarder is unhooked from the adapter.
     */
    override fun notify(event: XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent) {
        when (event.type) {
            ActivityLifecycleEventType.DESTROYED -> {
                log("${ActivityLifecycleEventType.DESTROYED.name}: clearing observers")
                adAdapter.detach()
                clearObservers()
                adAdapter.removeObserver(adViewObserver)
            }
            else -> {
                // Ignore events
            }
        }
    }

    /**
     * With no activity in the target config nothing is registered, and DESTROYED cleanup never
     * runs for this space.
     */
    fun registerCallbacks(activityCallback: XAdsActivityLifecycleCallbacks) {
        targetConfig.activity?.let { activity -> activityCallback.register(this, activity) }
    }

    /**
     * Initialized after the init block, because Kotlin runs initializers in declaration order, so
     * init must not use this field.
     */
    private val adViewObserver = AdSpaceEventForwarder(this)

    private class AdSpaceEventForwarder(private val adSpace: EmbeddedLifecycleAwareAdSpace) :
        Observer<AdSpaceEvent> {

        // A copy of the event is posted to the target view group's queue for outside observers.
        // The pending-show check runs on the calling thread and is not posted.
        override fun notify(event: AdSpaceEvent) {
            adSpace.targetConfig.targetViewGroup.post {
                adSpace.observableSupport.notify(AdSpaceEvent(event.type, event.adConfig))
            }
            if (event.has(AdSpaceEventType.LOADED) && adSpace.pendingShow) {
                adSpace.showNow()
            }
        }
    }

    /**
     * Clearing first stops repeated show or preload calls from stacking duplicate forwarders, but
     * it also removes any other observer on the adapter.
     */
    private fun attachAdViewObserver() {
        adAdapter.clearObservers()
        adAdapter.addObserver(adViewObserver)
    }

    private fun applyCustomProperties() {
        adAdapter.setCustomProperties(buildTrackingProperties())
    }

    private fun showNow() {
        pendingShow = false
        adAdapter.showOn(targetConfig)
    }

    /**
     * For example, if status is not AVAILABLE, pendingShow becomes true and a load is requested.
     * The later LOADED event then calls showNow(). In both branches the show intention is tracked
     * once.
     */
    private fun showOrRequestLoad() {
        if (isAvailable()) {
            trackShowIntention()
            showNow()
        } else {
            pendingShow = true
            adAdapter.requestLoad(targetConfig)
            trackShowIntention()
        }
    }

    private fun trackShowIntention() {
        adAdapter.trackIntentionShow()
    }
}
