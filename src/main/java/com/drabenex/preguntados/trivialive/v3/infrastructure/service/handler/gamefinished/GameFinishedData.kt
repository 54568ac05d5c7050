/*
 * Gson target for a game-finished message: the winners list, the reward and the winner count, each
 * bound to its snake_case key.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.gamefinished

import com.google.gson.annotations.SerializedName

data class GameFinishedData(
  @SerializedName("winners") val winners: List<PlayerData>,
  @SerializedName("reward") val reward: RewardData,
  @SerializedName("total_winners") val totalWinners: Int
) {

  data class PlayerData(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("facebook_id") val facebookId: String
  )

  /**
   * Currency is optional here, but RewardDataParser needs it for MONEY rewards and throws when it
   * is null.
   */
  data class RewardData(
    @SerializedName("type") val type: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("currency") val currency: CurrencyData? = null
  )

  data class CurrencyData(@SerializedName("symbol") val symbol: String,
                          @SerializedName("iso_code") val isoCode: String)

}
