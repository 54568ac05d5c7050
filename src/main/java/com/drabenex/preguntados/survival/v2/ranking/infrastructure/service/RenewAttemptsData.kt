/*
 * Request body carrying the attempts renewal type under renewal_type; the type is nullable.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.ranking.presentation.attempts.RenewalType
import com.google.gson.annotations.SerializedName

data class RenewAttemptsData(
    @SerializedName("renewal_type")
    val renewalType: RenewalType?
)
