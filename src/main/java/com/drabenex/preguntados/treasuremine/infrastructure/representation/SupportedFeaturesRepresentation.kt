/*
 * Holds the parsed lists of available and upcoming features.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class SupportedFeaturesRepresentation(
    @SerializedName("available") val available: List<FeatureRepresentation>,
    @SerializedName("next") val next: List<FeatureRepresentation>
) {
    companion object {
        /**
         * Gives a value with both lists empty, which maps to empty domain lists.
         */
        fun empty() = SupportedFeaturesRepresentation(
            emptyList(),
            emptyList()
        )
    }
}
