/*
 * Checks the BufferedAdapter whose load requests take a target. A ComponentActivity built by
 * Robolectric supplies a fullscreen target, and two counting network adapters sit behind the
 * buffer. Events are pushed into the buffered adapter's notify. The tests check how it answers
 * repeated requests, when it moves to the next adapter, and that dispose reaches every adapter.
 * setUp builds a new buffer and observer before each test, and the observer records every event
 * type the buffer passes on.
 */
package com.drabenex.ads.core.space.domain.adapter

import androidx.activity.ComponentActivity
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BufferedAdapterTest {

    private val config = object : AdAdapterConfiguration {
        override val id = "1"
        override val server = "admob"
        override val type = "rewarded"
        override val extras = emptyMap<String, String?>()
    }

    private inner class NetworkAdapter : AdAdapter {
        private val observers = ObservableSupport<AdSpaceEvent>()
        var loads = 0
        var disposed = false
        /**
         * Starts as the empty tracking properties and is replaced when the buffer calls
         * setCustomProperties.
         */
        var properties: CustomTrackingProperties = CustomTrackingProperties.emptyTrackingProperties

        override fun addObserver(observer: Observer<AdSpaceEvent>) = observers.addObserver(observer)
        override fun removeObserver(observer: Observer<AdSpaceEvent>) = observers.removeObserver(observer)
        override fun clearObservers() = observers.clearObservers()
        override fun notify(element: AdSpaceEvent) = observers.notify(element)
        override fun requestLoad(targetConfig: AdTargetConfig) { loads++ }
        override fun showOn(targetConfig: AdTargetConfig) {}
        override fun requestStatus(): AdStatus = AdStatus.AVAILABLE
        override fun getAdConfig(): AdAdapterConfiguration = config
        override fun dispose() { disposed = true }
        override fun getEventExtraProperties(adSpaceEventType: AdSpaceEventType) = properties
        override fun setCustomProperties(customTrackingProperties: CustomTrackingProperties) {
            properties = customTrackingProperties
        }
    }

    private val first = NetworkAdapter()
    private val second = NetworkAdapter()
    private val seen = mutableListOf<AdSpaceEventType>()
    private lateinit var target: AdTargetConfig
    private lateinit var buffered: BufferedAdapter

    @Before
    fun setUp() {
        // create() takes the activity through onCreate before it fills both arguments of
        // FullscreenAdTargetConfig.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        target = FullscreenAdTargetConfig(activity, activity)
        buffered = BufferedAdapter(config, listOf(first, second), emptySet())
        buffered.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(value: AdSpaceEvent) { seen.add(value.type) }
        })
    }

    /**
     * Pushes an event through the buffered adapter's own notify.
     */
    private fun event(type: AdSpaceEventType) = buffered.notify(AdSpaceEvent(type, config))

    @Test
    fun `a loaded ad is reported once and not loaded again until it is used up, then the next adapter serves`() {
        buffered.requestLoad(target)
        event(AdSpaceEventType.LOADED)
        // Once LOADED has been seen, a second request is answered at once with REQUESTED and
        // LOADED and starts no new load, so first.loads stays 1.
        buffered.requestLoad(target)
        assertEquals(listOf(AdSpaceEventType.REQUESTED, AdSpaceEventType.LOADED, AdSpaceEventType.REQUESTED, AdSpaceEventType.LOADED), seen)
        assertEquals(1, first.loads)

        // COMPLETED uses the ad up, so the next request moves to the second adapter.
        event(AdSpaceEventType.COMPLETED)
        buffered.requestLoad(target)
        // seen[4] is the fifth event recorded, right after the repeated REQUESTED and LOADED.
        assertEquals(AdSpaceEventType.COMPLETED, seen[4])
        assertEquals(1, second.loads)
        // By the time it loads, the second adapter has been given buffer 1 and lifecycle_counter
        // 1.
        assertEquals(1, second.properties.get()["buffer"])
        assertEquals(1, second.properties.get()["lifecycle_counter"])
    }

    @Test
    fun `a failed load is reported and the same adapter loads again on the next request`() {
        buffered.requestLoad(target)
        // FAILED_LOAD is passed on and keeps the first adapter in use, so the next request reloads
        // it (2 loads) and the second is never asked.
        event(AdSpaceEventType.FAILED_LOAD)
        buffered.requestLoad(target)
        assertEquals(listOf(AdSpaceEventType.REQUESTED, AdSpaceEventType.FAILED_LOAD, AdSpaceEventType.REQUESTED), seen)
        assertEquals(2, first.loads)
        assertEquals(0, second.loads)
    }

    @Test
    fun `dispose reaches every adapter of the buffer`() {
        // dispose reaches both adapters even though nothing was loaded.
        buffered.dispose()
        assertTrue(first.disposed && second.disposed)
    }
}
