/*
 * Gson-mapped reward payload with a type, a quantity and an optional detail; the bonus and
 * subtotal accessors read through detail and throw if it is null.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardResponse(
        @SerializedName("type") val type: String? = null,
        @SerializedName("quantity") val quantity: Int = 0,
        @SerializedName("detail") val detail: RewardDetailResponse? = null) {

    fun bonusesValue(): List<BonusResponse> {
        return detail!!.bonuses.orEmpty()
    }

    fun subTotalValue(): Int {
        return detail!!.subtotal
    }

}
