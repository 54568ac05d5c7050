/*
 * Gson maps JSON "currency" to type and "amount" to amount; either may be null.
 */
package com.drabenex.preguntados.gacha.infrastructure

import com.google.gson.annotations.SerializedName

class BoostReward(
    @SerializedName("currency") var type: String? = null,
    @SerializedName("amount") var amount: Int? = null
)
