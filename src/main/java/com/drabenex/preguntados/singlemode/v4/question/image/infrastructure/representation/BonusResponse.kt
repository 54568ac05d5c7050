/*
 * Gson target for one reward bonus; a missing key leaves type null and value 0.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class BonusResponse(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("value")
    val value: Int = 0
)
