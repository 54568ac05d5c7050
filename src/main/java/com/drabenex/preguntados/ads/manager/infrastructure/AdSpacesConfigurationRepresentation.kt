/*
 * Top-level Gson mapping of the ad space configuration: a ttl, the spaces list, and capping_rules,
 * which may be null when absent.
 */
package com.drabenex.preguntados.ads.manager.infrastructure

import com.google.gson.annotations.SerializedName

data class AdSpacesConfigurationRepresentation(
        @SerializedName("ttl")
        var ttl: Long,

        @SerializedName("spaces")
        var adSpaces: List<AdSpaceRepresentation>,

        @SerializedName("capping_rules")
        var cappingRules: List<AdCappingRuleRepresentation>?
)
