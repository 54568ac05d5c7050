/*
 * Gson mapping of a user's ad configuration: a ttl plus an ad_units list of AdUnitRepresentation
 * entries.
 */
package com.drabenex.preguntados.ads.manager.infrastructure

import com.google.gson.annotations.SerializedName

data class AdsUserConfigurationRepresentation(
        @SerializedName("ttl")
        var ttl: Long,

        @SerializedName("ad_units")
        var adUnits: List<AdUnitRepresentation>
)
