package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.utils.Observer

/**
 * The buffer of a [BufferedAdapter]: its adapters in list order, one of them current. Advancing
 * uses up the current item's ad and moves to the next item, wrapping around after the last.
 * When the current ad is about to show and its network supports buffering, the next item starts
 * loading at once, so that it can be ready when this one ends.
 */
class AdapterChain(
    adapters: List<AdAdapter>,
    networkAdaptersThatSupportBuffering: Set<String>,
    private val onAdvance: () -> Unit
) {

    private val items: List<AdapterChainItem> =
        adapters.mapIndexed { index, adapter -> AdapterChainItem(adapter, index, networkAdaptersThatSupportBuffering) }

    private var current = 0

    init {
        items.forEach { item -> item.adapter.addObserver(PreloadNextOnShow(item)) }
    }

    fun currentItem(): AdapterChainItem = items[current]

    fun currentAdapter(): AdAdapter = currentItem().adapter

    fun advance() {
        currentItem().reset()
        current = (current + 1) % items.size
        onAdvance()
    }

    /** Visits every item once, in buffer order. */
    fun forEach(block: (AdapterChainItem) -> Unit) {
        items.forEach(block)
    }

    private fun nextItem(item: AdapterChainItem): AdapterChainItem = items[(item.bufferIndex + 1) % items.size]

    private inner class PreloadNextOnShow(private val item: AdapterChainItem) : Observer<AdSpaceEvent> {
        override fun notify(value: AdSpaceEvent) {
            if (!value.has(AdSpaceEventType.INTENTION_SHOW) || !item.supportsBuffering()) return
            val next = nextItem(item)
            val target = item.lastTarget
            if (next !== item && next.state == AdapterState.INITIAL && target != null) {
                next.load(target)
            }
        }
    }
}
