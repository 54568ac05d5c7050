/*
 * Checks that BufferedAdapter starts loading the next network adapter while the current ad shows,
 * and serves later requests from it once that ad completes. NetworkAdapter counts requestLoad
 * calls and stores the tracking properties it is given. Its report method emits events as if they
 * came from the network. An observer on the buffered adapter records which event types it passes
 * on.
 */
package com.drabenex.ads.core.infrastructure

import com.drabenex.ads.core.domain.AdAdapterConfiguration
import com.drabenex.ads.core.domain.space.AdSpaceEvent
import com.drabenex.ads.core.domain.space.AdSpaceEventType
import com.drabenex.ads.core.domain.space.AdStatus
import com.drabenex.ads.core.domain.space.AdTargetConfig
import com.drabenex.ads.core.domain.space.CustomTrackingProperties
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferedAdapterTest {

    /**
     * One configuration is shared by the buffer and both network adapters, so their events all
     * carry it.
     */
    private val config = object : AdAdapterConfiguration {
        override val id = "1"
        override val server = "admob"
        override val type = "interstitial"
        override val extras = emptyMap<String, String>()
    }

    private inner class NetworkAdapter : AdAdapter {
        private val observers = ObservableSupport<AdSpaceEvent>()
        var loads = 0
        var properties: CustomTrackingProperties? = null

        fun report(type: AdSpaceEventType) = observers.notify(AdSpaceEvent(type, config))

        override fun addObserver(observer: Observer<AdSpaceEvent>) = observers.addObserver(observer)
        override fun removeObserver(observer: Observer<AdSpaceEvent>) = observers.removeObserver(observer)
        override fun clearObservers() = observers.clearObservers()
        override fun notify(element: AdSpaceEvent) = observers.notify(element)
        override fun getAdConfig(): AdAdapterConfiguration = config
        override fun requestLoad() { loads++ }
        override fun setCustomProperties(customTrackingProperties: CustomTrackingProperties) {
            properties = customTrackingProperties
        }
        override fun showOn(target: AdTargetConfig) {}
        override fun dispose() {}
        /**
         * Returns what setCustomProperties stored; before any call it throws.
         */
        override fun getEventExtraProperties(eventType: AdSpaceEventType) = properties!!
        override fun status(): AdStatus = AdStatus.AVAILABLE
    }

    @Test
    fun `the next adapter loads while an ad shows, and serves the request after that ad completes`() {
        val first = NetworkAdapter()
        val second = NetworkAdapter()
        val seen = mutableListOf<AdSpaceEventType>()
        val buffered = BufferedAdapter(config, listOf(first, second), emptySet())
        buffered.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(value: AdSpaceEvent) { seen.add(value.type) }
        })
        // The second adapter already holds properties with buffer set to 1 right after
        // construction.
        assertEquals(1, second.properties!!.get()["buffer"])

        // The request goes to the first adapter. The buffer reports REQUESTED itself, then passes
        // on the first adapter's LOADED and INTENTION_SHOW.
        buffered.requestLoad()
        first.report(AdSpaceEventType.LOADED)
        first.report(AdSpaceEventType.INTENTION_SHOW)
        // INTENTION_SHOW from the first adapter makes the second one load while the first ad is
        // still showing.
        assertEquals(1, second.loads)

        first.report(AdSpaceEventType.COMPLETED)
        // After COMPLETED, the next request is served by the second adapter, and its LOADED
        // reaches the observer.
        buffered.requestLoad()
        second.report(AdSpaceEventType.LOADED)
        assertEquals(
            listOf(
                AdSpaceEventType.REQUESTED, AdSpaceEventType.LOADED, AdSpaceEventType.INTENTION_SHOW,
                AdSpaceEventType.COMPLETED, AdSpaceEventType.REQUESTED, AdSpaceEventType.LOADED
            ),
            seen
        )
        // The first adapter was asked to load only once in the whole run.
        assertEquals(1, first.loads)
    }
}
