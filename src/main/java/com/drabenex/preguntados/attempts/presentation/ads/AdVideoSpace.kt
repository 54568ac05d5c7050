/*
 * Exposes a full-screen ad space through the AdLoader interface. Construction creates and preloads
 * the ad space from the activity, then registers this loader in the shared in-memory repository
 * under fragmentId; destroy disposes the ad space and removes that entry. Ad space events are
 * translated into AdLoader events for a single observer, and event types outside the four mapped
 * ones are ignored.
 */
package com.drabenex.preguntados.attempts.presentation.ads

import androidx.activity.ComponentActivity
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.isAvailable
import com.drabenex.preguntados.attempts.infrastructure.di.DI
import com.drabenex.preguntados.attempts.presentation.renew.AdLoader
import com.drabenex.preguntados.attempts.presentation.renew.EventObserver

class AdVideoSpace(
    private val fragmentId: Int,
    private val activity: ComponentActivity,
    private val name: String,
    private val placementReward: String
) : AdLoader {

    private var adSpace: AdSpace? = null

    init {
        // Loading runs before registration, so the repository only receives a loader whose ad
        // space has already been requested and preloaded.
        loadAdSpace()
        registerInRepository()
    }

    override fun addObserver(eventObserver: EventObserver) {
        // Clearing first means each call replaces the previous observer instead of adding another,
        // so only the latest EventObserver is notified.
        adSpace?.clearObservers()
        adSpace?.addObserver(object : Observer<AdSpaceEvent> {

            override fun notify(value: AdSpaceEvent) {
                when (value.type) {
                    AdSpaceEventType.CANCELED -> eventObserver.notify(AdLoader.Event.CANCELED)
                    AdSpaceEventType.SHOW -> eventObserver.notify(AdLoader.Event.SHOW)
                    AdSpaceEventType.COMPLETED -> eventObserver.notify(AdLoader.Event.COMPLETED)
                    AdSpaceEventType.LOADED -> eventObserver.notify(AdLoader.Event.LOADED)
                    else -> Unit
                }
            }
        })
    }

    internal fun loadAdSpace() {
        adSpace = activity.fullscreenAdSpace(name) { placement = placementReward }
        adSpace?.preload()
    }

    internal fun registerInRepository() {
        DI.inMemoryAdLoaderRepository.put(fragmentId, this)
    }

    fun destroy() {
        adSpace?.dispose()
        DI.inMemoryAdLoaderRepository.remove(fragmentId)
    }

    override fun isAvailable(): Boolean {
        // adSpace is nullable here, so the imported isAvailable extension must accept a nullable
        // receiver.
        return adSpace.isAvailable()
    }

    override fun removeObservers() {
        adSpace?.clearObservers()
    }

    override fun show() {
        adSpace?.show()
    }

    override fun trackOpportunity() {
        adSpace?.trackOpportunity()
    }
}
