/*
 * Gson maps the available and next arrays of feature entries onto two lists.
 */
package com.drabenex.preguntados.ladder.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class SupportedFeaturesRepresentation(@SerializedName("available") val available: List<FeatureRepresentation>,
                                                @SerializedName("next") val next: List<FeatureRepresentation>) {
    companion object {

        /**
         * Builds an instance whose available and next lists are both empty.
         */
        fun empty() = SupportedFeaturesRepresentation(emptyList(), emptyList())

    }
}
