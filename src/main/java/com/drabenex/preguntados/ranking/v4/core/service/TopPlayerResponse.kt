/*
 * Gson-mapped top player entry; toTopPlayer flattens its nested player and league objects into the
 * domain TopPlayer.
 */
package com.drabenex.preguntados.ranking.v4.core.service

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.core.domain.topPlayers.TopPlayer
import com.google.gson.annotations.SerializedName

data class TopPlayerResponse(
    @SerializedName("position") val position: Int,
    @SerializedName("player") val player: PlayerResponse,
    @SerializedName("score") val score: Int,
    @SerializedName("league") val league: TopPlayerLeagueResponse
) {
    /**
     * Arguments are positional, so their order must match TopPlayer's constructor; the league name
     * string goes through LeagueName.valueOf, so the JSON name must be one it accepts.
     */
    fun toTopPlayer(): TopPlayer =
        TopPlayer(
            player.id,
            player.name,
            player.facebookId,
            position,
            score,
            player.country,
            LeagueName.valueOf(league.name)
        )

}
