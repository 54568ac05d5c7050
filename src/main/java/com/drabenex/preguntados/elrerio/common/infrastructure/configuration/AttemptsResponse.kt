/*
 * Gson model of the attempts block. resetTimeInMillis is nullable, so a missing reset time
 * deserializes to null rather than zero.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import com.google.gson.annotations.SerializedName

data class AttemptsResponse(
    @SerializedName("available")
    val available: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("reset_time_in_millis")
    val resetTimeInMillis: Long?,
    @SerializedName("renewal_price")
    val renewalPrice: RenewalPriceResponse
)
