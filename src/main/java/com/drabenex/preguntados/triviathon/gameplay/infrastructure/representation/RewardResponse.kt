/*
 * Describes a parsed reward: its type, its quantity and an optional detail that the two accessors
 * read.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardResponse(@SerializedName("type") val type: String? = null,
                                   @SerializedName("quantity") val quantity: Int = 0,
                                   @SerializedName("detail") val detail: RewardDetailResponse? = null) {

    /**
     * Needs detail to be set: on null, the !! throws NullPointerException, and subTotalValue below
     * behaves the same way.
     */
    fun bonusesValue(): List<BonusResponse>? = detail!!.bonuses

    fun subTotalValue(): Int = detail!!.subtotal
}
