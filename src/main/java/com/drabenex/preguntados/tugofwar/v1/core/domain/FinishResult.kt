/*
 * Wraps the final teams and optional per-player rewards of a finished match, answering per-player
 * queries by delegating team lookups to Teams and comparing team scores.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class FinishResult(val teams: Teams, val playerRewards: List<PlayerReward>?) {
    fun findOpponentTeam(playerId: PlayerId): Team? = teams.findOpponentTeam(playerId)

    fun findPlayerTeam(playerId: PlayerId): Team? = teams.findPlayerTeam(playerId)

    /**
     * Null when rewards are absent or none matches the player; with duplicates, the first in the
     * list is returned.
     */
    fun rewardFor(playerId: PlayerId): PlayerReward? =
        playerRewards?.find { it.playerId == playerId }

    fun scoreFor(playerId: PlayerId): Score? =
        teams.findPlayerTeam(playerId)?.findPlayer(playerId)?.score

    fun statusFor(playerId: PlayerId): PlayerStatus? {
        // Null if either the player's team or the opposing team is not found; otherwise equal
        // scores give TIE.
        val playerTeamScore = (teams.findPlayerTeam(playerId))?.score ?: return null
        val opponentTeamScore = teams.findOpponentTeam(playerId)?.score ?: return null
        return when {
            playerTeamScore > opponentTeamScore -> PlayerStatus.WIN
            playerTeamScore < opponentTeamScore -> PlayerStatus.LOSE
            else -> PlayerStatus.TIE
        }
    }

    fun teamScoreFor(playerId: PlayerId): Score? = teams.findPlayerTeam(playerId)?.score


    enum class PlayerStatus {
        WIN, LOSE, TIE
    }
}
