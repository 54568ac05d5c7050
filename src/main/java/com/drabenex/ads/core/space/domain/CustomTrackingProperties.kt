/*
 * Represents string-keyed tracking properties as an abstract source whose map comes from get(),
 * with the companion factories building instances from pairs, a fixed map or a lambda. Merging
 * returns a new instance that keeps both operands and re-reads them on every get(), so
 * lambda-backed sources stay lazy after being combined. Equality, hashing and string form all go
 * through the current map, so instances compare by content at the moment of the call. The
 * companion also holds the key names used in these maps.
 */
package com.drabenex.ads.core.space.domain

abstract class CustomTrackingProperties {

    abstract fun get(): Map<String, Any>


    /**
     * Same as merge, so in a + b the right-hand side wins on duplicate keys.
     */
    operator fun plus(extraProperties: CustomTrackingProperties): CustomTrackingProperties =
        merge(extraProperties)

    fun merge(extraProperties: CustomTrackingProperties): CustomTrackingProperties =
        object : CustomTrackingProperties() {
            // The qualified this is needed because a bare this here would be the anonymous object,
            // making get() call itself; Kotlin map plus lets extraProperties overwrite shared
            // keys, e.g. {a=1,b=2} merged with {b=3} reads {a=1,b=3}.
            override fun get(): Map<String, Any> =
                this@CustomTrackingProperties.get() + extraProperties.get()
        }

    /**
     * Only the maps are compared, so map-backed, lambda-backed and merged instances are equal
     * whenever their current contents match; a lambda-backed result can differ between calls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrackingProperties) return false
        return get() == other.get()
    }

    /**
     * Derived from the same map as equals, keeping the two consistent while the contents stay
     * unchanged.
     */
    override fun hashCode(): Int {
        return get().hashCode()
    }

    override fun toString(): String {
        return "${get()}"
    }

    companion object {
        /**
         * mapOf keeps the last value when a key repeats; no pairs gives an empty map.
         */
        fun from(vararg properties: Pair<String, Any>): CustomTrackingProperties =
            MapTrackingProperties(mapOf(*properties))

        /**
         * The given map is stored itself, not copied, so later changes to a mutable map passed
         * here show up in reads.
         */
        fun from(properties: Map<String, Any>): CustomTrackingProperties =
            MapTrackingProperties(properties)

        /**
         * block runs on every get(), including each equals, hashCode, toString and merged read.
         */
        fun from(block: () -> Map<String, Any>): CustomTrackingProperties =
            object : CustomTrackingProperties() {
                override fun get(): Map<String, Any> = block()
            }

        /**
         * Every read returns the one shared empty instance below, which adds nothing when merged.
         */
        val emptyTrackingProperties: CustomTrackingProperties
            get() = EmptyTrackingProperties

        private val EmptyTrackingProperties: CustomTrackingProperties =
            MapTrackingProperties(mapOf())


        /**
         * Keys for the property maps; because merge lets later maps overwrite earlier ones, two
         * sources using the same key here collide.
         */
        const val IMPRESSION_NUMBER = "impression_number"

        const val SESSION_ID = "session_id"

        const val LOAD_NUMBER = "load_number"

        const val NOT_REQUESTED = "not_requested"

        const val BUFFER = "buffer"

        const val REASON = "reason"

        const val FAIL_TO_SHOW = "fail_to_show"

        const val NETWORK_CLASSNAME = "network_classname"

        const val NETWORK = "network"

        const val TYPE = "type"

        const val NOT_AVAILABLE = "not_available"

        const val ERROR = "error"

        const val IMPRESSION_DURATION = "impression_duration"

        const val LATENCY = "latency"

        const val NOT_READY = "not_ready"

        /**
         * These keys carry no prefix despite their constant names, so they share the plain price
         * and class keys with any other map.
         */
        const val POLLFISH_PRICE = "price"

        const val POLLFISH_REWARD_NAME = "reward_name"

        const val POLLFISH_REWARD_VALUE = "reward_value"

        const val LIFECYCLE_ID = "lifecycle_id"

        const val XMED_LIFECYCLE_ID = "xmed_lifecycle_id"

        const val LIFECYCLE_COUNTER = "lifecycle_counter"

        const val ADUNIT_ID = "adunit_id"

        const val ESTIMATED_ECPM = "estimated_ecpm"

        const val BASE_ESTIMATED_ECPM = "base_estimated_ecpm"

        const val POLLFISH_CLASS = "class"

        const val NETWORK_NOT_READY = "network_not_ready"

        const val NETWORK_READY = "network_ready"

        const val WATERFALL = "waterfall"

        const val WATERFALL_LATENCY = "waterfall_latency"

        const val WATERFALL_PARSE_TIME = "waterfall_parse_time"

        const val WATERFALL_RAW = "waterfall_raw"

        const val WATERFALL_NETWORK_ERROR = "waterfall_network_error"

        const val WATERFALL_MEDIATION_ERROR = "waterfall_mediation_error"

        const val WATERFALL_NETWORK_LATENCY = "waterfall_network_latency"

        const val WATERFALL_POSITION = "waterfall_position"

        const val WATERFALL_CLASSNAMES = "waterfall_classnames"

        const val WATERFALL_ECPM = "waterfall_ecpm"

        const val WATERFALL_NETWORK_POSITION = "waterfall_network_position"

        const val CREATIVE_ID = "creative_id"

        const val MEDIATOR = "mediator"

        const val ADAPTER_ID = "adapter_id"

        const val SPACE = "space"

        const val PLACEMENT = "placement"

        const val TOTAL_PREBID_TIME = "total_prebid_time"

        const val SUB_NETWORK = "sub_network"

        const val INSTANCE_IDS = "instance_ids"



        /**
         * Backs the map-based factories; get() hands back the stored map as is.
         */
        class MapTrackingProperties(private val properties: Map<String, Any>) : CustomTrackingProperties() {
            override fun get(): Map<String, Any> {
                return properties
            }
        }
    }
}
