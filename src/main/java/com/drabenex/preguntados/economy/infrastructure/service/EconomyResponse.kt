/*
 * Gson root of the economy response, holding only its classic section.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.google.gson.annotations.SerializedName

data class EconomyResponse(
    @SerializedName("classic")
    val classic: ClassicEconomyResponse
)
