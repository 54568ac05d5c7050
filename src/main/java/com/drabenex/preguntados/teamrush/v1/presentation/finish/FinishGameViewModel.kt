/*
 * Builds the end-of-game screen state once, at construction, and exposes it through single-shot
 * live events. The init block reads the current player's id, fetches the finish result, and
 * locates that player's team and the opposing team. From those it posts exactly one of the
 * won/lost/draw flags, both scores, both player lists, and then any reward for the player, which
 * it also collects. Any throwable along the way is logged and passed to newError, so steps after
 * the failure post nothing.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.finish

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.teamrush.v1.core.action.player.CollectReward
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetFinishResult
import com.drabenex.preguntados.teamrush.v1.core.domain.Player
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId
import com.drabenex.preguntados.teamrush.v1.core.domain.RewardType
import com.drabenex.preguntados.teamrush.v1.core.domain.Score
import com.drabenex.preguntados.teamrush.v1.core.domain.Team
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.teamrush.v1.error.action.NewError
import com.drabenex.preguntados.teamrush.v1.infrastructure.error.ErrorExtensionsKt

class FinishGameViewModel(
    playerInfoService: PlayerInfoService,
    getFinishResult: GetFinishResult,
    collectReward: CollectReward,
    newError: NewError
) : ViewModel() {

    val teamScore = SingleLiveEvent<Int>()
    val opponentTeamScore = SingleLiveEvent<Int>()

    val teamPlayers = SingleLiveEvent<List<PlayerViewData>>()
    val opponentTeamPlayers = SingleLiveEvent<List<PlayerViewData>>()

    val rewards = SingleLiveEvent<List<RewardViewData>>()

    val gameWon = SingleLiveEvent<Boolean>()
    val gameLost = SingleLiveEvent<Boolean>()
    val gameDraw = SingleLiveEvent<Boolean>()

    val interstitial = SingleLiveEvent<Boolean>()

    init {
        try {
            // If no team contains this player, a `!!` below throws and the catch block handles it
            // like any other failure.
            val currentPlayerId = PlayerId(playerInfoService.getPlayerId())
            val finishResult = getFinishResult()
            val playerTeam = finishResult.teams.findPlayerTeam(currentPlayerId)!!
            val opponentTeam = finishResult.teams.findOpponentTeam(currentPlayerId)!!

            postGameResult(playerTeam.score, opponentTeam.score)
            postScores(playerTeam.score, opponentTeam.score)
            postPlayers(playerTeam, opponentTeam)

            // When the result has no reward for this player, the reward list is not posted and
            // collectReward is not called.
            finishResult.rewardFor(currentPlayerId)?.let {
                rewards.postValue(it.rewards.map { reward -> RewardViewData(reward.type, reward.amount.value) })
                // Rewards are posted before collection, so they are still shown even if
                // collectReward throws afterwards.
                collectReward(it)
            }
        } catch (throwable: Throwable) {
            ErrorExtensionsKt.log(throwable)
            newError(throwable)
        }
    }

    private fun postGameResult(playerScore: Score, opponentScore: Score) {
        // Only one flag is posted: a score of 5 against 3 posts gameWon, while 4 against 4 posts
        // gameDraw.
        when {
            playerScore > opponentScore -> gameWon.postValue(true)
            playerScore < opponentScore -> gameLost.postValue(true)
            else -> gameDraw.postValue(true)
        }
    }

    private fun postScores(playerScore: Score, opponentScore: Score) {
        teamScore.postValue(playerScore.value)
        opponentTeamScore.postValue(opponentScore.value)
    }

    /**
     * Only requests the interstitial; the reward itself was already collected during init.
     */
    fun collect() {
        interstitial.postValue(true)
    }

    private fun postPlayers(playerTeam: Team, opponentTeam: Team) {
        teamPlayers.postValue(mapPlayers(playerTeam.players))
        opponentTeamPlayers.postValue(mapPlayers(opponentTeam.players))
    }

    /**
     * A player without a facebookId keeps null here, so the view data carries no id.
     */
    private fun mapPlayers(players: List<Player>) = players.map { PlayerViewData(it.name.value, it.facebookId?.value) }

    data class PlayerViewData(val name: String, val facebookId: String?)

    data class RewardViewData(val rewardType: RewardType, val amount: Long)
}
