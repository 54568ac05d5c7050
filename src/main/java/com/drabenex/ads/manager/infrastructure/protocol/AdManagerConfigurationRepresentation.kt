/*
 * Holds the ad manager configuration as Gson reads it from JSON: a ttl, ad spaces and optional
 * capping rules.
 */
package com.drabenex.ads.manager.infrastructure.protocol

import com.google.gson.annotations.SerializedName

data class AdManagerConfigurationRepresentation(
    @SerializedName("ttl") var ttl: Long,
    @SerializedName("spaces") var adSpaceConfigurations: List<AdSpaceConfigurationRepresentation>,
    @SerializedName("capping_rules") var cappingRules: List<CappingRuleRepresentation>?
)
