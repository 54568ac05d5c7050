/*
 * Gson request body for a cash-out, carrying only the email field.
 */
package com.drabenex.preguntados.trivialive.v3.account.infraestructure.api

import com.google.gson.annotations.SerializedName

data class CashOutRequest(
    @SerializedName("email")
    val email: String
)
