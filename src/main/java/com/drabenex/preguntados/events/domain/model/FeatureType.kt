package com.drabenex.preguntados.events.domain.model

/**
 * The kind of event that a feature's "type" names: a limited event offers free attempts, a
 * seasonal one ends at a date. A missing or unknown type counts as seasonal.
 */
enum class FeatureType {
    LIMITED,
    SEASONAL;

    companion object {
        fun parse(value: String?): FeatureType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: SEASONAL
    }
}
