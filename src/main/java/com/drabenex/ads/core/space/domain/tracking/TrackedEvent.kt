/*
 * Pairs an analytics event name with its property map, derives an ad type from the "type" property
 * and renders the properties as a log string.
 */
package com.drabenex.ads.core.space.domain.tracking

import com.drabenex.ads.core.config.domain.AdType

data class TrackedEvent(val name: String, val properties: Map<String, Any>) {

    /**
     * Returns null when "type" is absent; otherwise the value's string form is passed to
     * AdType.create.
     */
    fun adType(): AdType? = properties["type"]?.toString()?.let { AdType.create(it) }


    // Sorted properties without the excluded ones, with the "_id" keys listed last
    fun description() =
        properties.filterNot { PROPERTIES_EXCLUDED_FROM_LOG.contains(it.key) }
            .toSortedMap()
            .run {
                // Map plus keeps the left side's order first, so keys {b, a_id, a} come out as {a,
                // b, a_id}.
                filterNot { it.key.contains("_id") } + filter { it.key.contains("_id") }
            }
            .toString()

    companion object{
        // Keys listed here never appear in description().
        private val PROPERTIES_EXCLUDED_FROM_LOG = setOf("network_ready")
    }

}
