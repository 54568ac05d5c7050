/*
 * Gson maps the type and amount keys of one reward JSON object onto this class.
 */
package com.drabenex.piggybank.infrastructure.repository

import com.google.gson.annotations.SerializedName

data class RewardResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("amount")
    val amount: Int
)
