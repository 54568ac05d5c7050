/*
 * Gson model for the full ranking payload: the entry list, the currency and user_position, which
 * is typed nullable to match Ranking.userPosition.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api

import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.CurrencyResponse
import com.google.gson.annotations.SerializedName

data class RankingResponse(
    @SerializedName("ranking") val ranking: List<PlayerRankingPositionResponse>,
    @SerializedName("currency") val currencyResponse: CurrencyResponse,
    @SerializedName("user_position") val userPositionResponse: UserPositionResponse?
)
