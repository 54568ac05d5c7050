/*
 * Gson model of the account JSON, mapping snake_case keys such as min_cashout onto Kotlin
 * properties, with currency nested.
 */
package com.drabenex.preguntados.trivialive.v3.account.infraestructure.api

import com.google.gson.annotations.SerializedName

data class AccountResponse(
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("currency")
    val currencyResponse: CurrencyResponse,
    @SerializedName("min_cashout")
    val minCashout: Double,
    @SerializedName("payment_gateway")
    val paymentGateway: String
)
