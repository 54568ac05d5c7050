/*
 * Gson model of a mission reward: a type string and the quantity given.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardResponse(@SerializedName("type")
                          val type: String,
                          @SerializedName("quantity")
                          val quantity: Int)
