package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.Observer

/**
 * One adapter of an [AdapterChain] at its place in the buffer. It watches its adapter's load
 * events, keeps the load state and reports each change to the state listener.
 */
class AdapterChainItem(
    val adapter: AdAdapter,
    val bufferIndex: Int,
    private val networkAdaptersThatSupportBuffering: Set<String>
) : Observer<AdSpaceEvent> {

    var state: AdapterState = AdapterState.INITIAL
        private set

    var stateListener: ((AdapterState) -> Unit)? = null

    /** The target of the last load, so that the chain can load this item again ahead of its turn. */
    var lastTarget: AdTargetConfig? = null
        private set

    init {
        adapter.addObserver(this)
    }

    fun load(targetConfig: AdTargetConfig) {
        lastTarget = targetConfig
        state = AdapterState.AD_LOADING
        adapter.requestLoad(targetConfig)
    }

    fun show(targetConfig: AdTargetConfig) {
        adapter.showOn(targetConfig)
    }

    /**
     * The ad of this item was used up: it is loaded anew when its turn comes again, and its
     * listener, set for that turn, no longer reports.
     */
    fun reset() {
        state = AdapterState.INITIAL
        stateListener = null
    }

    /**
     * True when the network that filled this item's ad can hold another loaded ad at the same
     * time, so the next item may load while this one shows.
     */
    fun supportsBuffering(): Boolean {
        val network = adapter.getEventExtraProperties(AdSpaceEventType.LOADED).get()[CustomTrackingProperties.NETWORK_CLASSNAME]
        return network != null && networkAdaptersThatSupportBuffering.contains(network.toString())
    }

    override fun notify(value: AdSpaceEvent) {
        when {
            value.has(AdSpaceEventType.LOADED) -> updateState(AdapterState.AD_LOADED)
            value.has(AdSpaceEventType.FAILED_LOAD) -> updateState(AdapterState.AD_LOAD_FAILED)
        }
    }

    private fun updateState(newState: AdapterState) {
        state = newState
        stateListener?.invoke(newState)
    }
}
