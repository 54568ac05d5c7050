/*
 * Gson model of the attempts configuration payload, mapping snake_case JSON keys to counts,
 * renewal price and millisecond timestamps.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class AttemptsConfigurationResponse(
    @SerializedName("available") val available: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("renewal_price") val renewalPrice: RenewalPriceResponse,
    @SerializedName("server_time_in_millis") val serverTime: Long,
    @SerializedName("reset_time_in_millis") val resetTime: Long?
)
