/*
 * Gson model of the nested currency JSON object, mapping iso_code onto isoCode.
 */
package com.drabenex.preguntados.trivialive.v3.account.infraestructure.api

import com.google.gson.annotations.SerializedName

data class CurrencyResponse(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("iso_code")
    val isoCode: String
)
