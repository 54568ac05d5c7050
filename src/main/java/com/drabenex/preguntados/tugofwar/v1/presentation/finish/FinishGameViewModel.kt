/*
 * Builds the end-of-match screen state for a tug-of-war game from the finish result, all during
 * construction. It resolves the current player's id, finds that player's team and the opposing
 * team, then posts, in order, the win/loss/draw outcome, the two scores, the two player lists and
 * the player's reward to SingleLiveEvent fields. Later user actions only post flags: viewTeamStats
 * also records analytics, and collect requests an interstitial. Any exception during setup is
 * logged and handed to newError instead of escaping, and fields posted before the failure keep
 * their values.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.finish

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetFinishResult
import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult
import com.drabenex.preguntados.tugofwar.v1.core.domain.Player
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.Score
import com.drabenex.preguntados.tugofwar.v1.core.domain.Team
import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.log
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.RxNavigationEvents
import com.drabenex.preguntados.tugofwar.v1.presentation.reward.RewardMapper

/**
 * playerInfoService, getFinishResult and newError are used only in init, so they are not kept as
 * properties.
 */
class FinishGameViewModel(
    playerInfoService: PlayerInfoService,
    getFinishResult: GetFinishResult,
    private val navigationEvents: RxNavigationEvents,
    private val analytics: Analytics,
    newError: NewError,
    private val eventBus: EventBus,
    private val rewardMapper: RewardMapper
) : ViewModel() {

    /**
     * Every field here is set through postValue, so values may be written from any thread.
     */
    val teamScore = SingleLiveEvent<Int>()
    val opponentTeamScore = SingleLiveEvent<Int>()
    val teamPlayers = SingleLiveEvent<List<PlayerViewData>>()
    val opponentTeamPlayers = SingleLiveEvent<List<PlayerViewData>>()
    val reward = SingleLiveEvent<RewardViewData>()
    val gameWon = SingleLiveEvent<Boolean>()
    val gameLost = SingleLiveEvent<Boolean>()
    val gameDraw = SingleLiveEvent<Boolean>()
    val showStats = SingleLiveEvent<Boolean>()
    val interstitial = SingleLiveEvent<Boolean>()

    init {
        // runCatching catches any throwable, including the NullPointerException from each !! when
        // the player, a team or the player's status is missing from the finish result.
        runCatching {
            val playerId = PlayerId(playerInfoService.playerId)
            val finishResult = getFinishResult()
            val playerTeam = finishResult.findPlayerTeam(playerId)!!
            // The scores and player lists posted below come from this one-player team, so
            // teamScore and teamPlayers reflect only the current player, not every teammate.
            val singlePlayerTeam = singlePlayerTeam(playerId, playerTeam)
            val opponentTeam = finishResult.findOpponentTeam(playerId)!!

            postMatchOutcome(singlePlayerTeam.score, opponentTeam.score)
            postTeamScores(singlePlayerTeam.score, opponentTeam.score)
            postTeamPlayers(singlePlayerTeam, opponentTeam)
            postReward(finishResult.statusFor(playerId)!!)
        }.onFailure {
            it.log()
            newError(it)
        }
    }

    fun postMatchOutcome(playerTeamScore: Score, opponentTeamScore: Score) {
        when {
            // Uses Score's ordering: 5 against 3 wins, 3 against 5 loses, and any equal pair, such
            // as 4 and 4, falls to a draw.
            playerTeamScore > opponentTeamScore -> notifyGameWon()
            playerTeamScore < opponentTeamScore -> gameLost.postValue(true)
            else -> gameDraw.postValue(true)
        }
    }

    fun notifyGameWon() {
        // The winner event goes to the shared event bus before gameWon is posted, so listeners
        // outside this screen learn of the win as well.
        eventBus.notify(EventBusEvent("TUG_OF_WAR_GAME_WINNER"))
        gameWon.postValue(true)
    }

    // Builds a team holding only the current player.
    fun singlePlayerTeam(playerId: PlayerId, team: Team): Team {
        // The !! throws if the player is not in the given team; when called from init, that
        // failure is caught and reported through newError.
        val player = team.findPlayer(playerId)!!
        return Team(listOf(player))
    }

    fun postReward(playerStatus: FinishResult.PlayerStatus) {
        // The player's finish status is turned into ladder points, carried as a Long amount.
        val rewardToPost = RewardViewData(rewardMapper.mapToLadderPoints(playerStatus))
        reward.postValue(rewardToPost)
    }

    fun postTeamScores(playerTeamScore: Score, opponentTeamScore: Score) {
        teamScore.postValue(playerTeamScore.value)
        this.opponentTeamScore.postValue(opponentTeamScore.value)
    }

    fun postTeamPlayers(teamToPost: Team, otherTeam: Team) {
        teamPlayers.postValue(mapPlayers(teamToPost.players))
        opponentTeamPlayers.postValue(mapPlayers(otherTeam.players))
    }

    /**
     * Nullable facebookId and photoUrl pass through as null, the id value becomes text through
     * toString, and score comes from scorePoints.
     */
    fun mapPlayers(players: List<Player>): List<PlayerViewData> = players.map { player ->
        PlayerViewData(
            player.id.value.toString(),
            player.name.value,
            player.facebookId?.value,
            player.photoUrl?.value,
            player.bragId,
            player.scorePoints()
        )
    }

    fun viewTeamStats() {
        showStats.postValue(true)
        // Analytics is recorded on every call, so repeated taps are tracked each time.
        analytics.trackViewStats()
    }

    fun collect() {
        // Only the interstitial flag is posted; nothing else changes here.
        interstitial.postValue(true)
    }

    data class PlayerViewData(
        val userId: String,
        val name: String,
        val facebookId: String?,
        val photoUrl: String?,
        val bragId: String?,
        val score: Int
    )

    data class RewardViewData(val amount: Long)
}
