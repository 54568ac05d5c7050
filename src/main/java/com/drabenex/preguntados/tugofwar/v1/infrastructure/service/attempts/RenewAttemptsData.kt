/*
 * Gson request body for renewal, serialized as one renewal_type field.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts

import com.google.gson.annotations.SerializedName

data class RenewAttemptsData(
    @SerializedName("renewal_type")
    val renewalType: String?
)
