/*
 * Gson body sending its ratings list under "question-ratings".
 */
package com.drabenex.preguntados.classic.single.infrastructure.dto

import com.google.gson.annotations.SerializedName

class MultipleRateRequest(
    @SerializedName("question-ratings")
    private val ratings: List<RateRequest>
)
