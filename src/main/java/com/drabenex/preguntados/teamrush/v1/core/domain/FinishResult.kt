/*
 * Answers per-player questions about a finished game's teams and rewards. Each query first finds
 * the player's team through Teams. It returns null when the player, a team or the reward list is
 * absent.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class FinishResult(val teams: Teams,
                        val playerRewards: List<PlayerReward>?) {

    fun rewardFor(playerId: PlayerId): PlayerReward? {
        return playerRewards?.find { it.playerId == playerId }
    }

    fun scoreFor(playerId: PlayerId): Score? {
        return teams.findPlayerTeam(playerId)?.findPlayer(playerId)?.score
    }

    fun statusFor(playerId: PlayerId): PlayerStatus? {
        val playersTeamScore = teams.findPlayerTeam(playerId)?.score
        val enemysTeamScore = teams.findOpponentTeam(playerId)?.score

        // Both team scores must be present, or the result is null. Equal scores give TIE, so 5
        // against 5 is TIE, and 6 against 5 is WIN.
        if (playersTeamScore != null && enemysTeamScore != null)
            return if (playersTeamScore > enemysTeamScore) PlayerStatus.WIN
            else if (playersTeamScore < enemysTeamScore) PlayerStatus.LOSE
            else PlayerStatus.TIE

        return null
    }

    fun teamScoreFor(playerId: PlayerId): Score? {
        return teams.findPlayerTeam(playerId)?.score
    }

    enum class PlayerStatus { WIN, LOSE, TIE }
}
