/*
 * Gson-mapped holder that reads "ttl" as a Long and "ad_units" as a list of ad unit
 * representations.
 */
package com.drabenex.preguntados.ads.manager.v2.infrastructure

import com.drabenex.preguntados.ads.manager.infrastructure.AdUnitRepresentation
import com.google.gson.annotations.SerializedName

data class AdsUserConfigurationRepresentation(
    @SerializedName("ttl")
    var ttl: Long,
    @SerializedName("ad_units")
    var adUnits: List<AdUnitRepresentation>
)
