/*
 * Builds the end-of-game screen state when the view model is created. It reads the player's
 * rewards synchronously, announces any ranking points on the event bus, and posts the reward list
 * and the player's position as single-shot live events. It then reports the finish to analytics.
 * All of this runs in one guarded block in init, so the first exception skips the remaining steps
 * and goes to the error handler. Values posted before a later step fails stay posted.
 */
package com.drabenex.preguntados.survivalarena.presentation.finish

import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentArena
import com.drabenex.preguntados.survivalarena.core.action.player.GetGameStatus
import com.drabenex.preguntados.survivalarena.core.action.player.GetPlayerRewards
import com.drabenex.preguntados.survivalarena.core.domain.Currency
import com.drabenex.preguntados.survivalarena.core.domain.Reward
import com.drabenex.preguntados.survivalarena.core.domain.RewardsResponse
import com.drabenex.preguntados.survivalarena.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.GameService
import com.drabenex.preguntados.survivalarena.infrastructure.tracking.SurvivalArenaGameAnalytics

class FinishViewModel(
    val getPlayerRewards: GetPlayerRewards,
    private val playerInfoService: PlayerInfoService,
    private val eventBus: EventBus,
    private val analytics: SurvivalArenaGameAnalytics,
    private val gameService: GameService,
    private val connectionIdRepository: ConnectionIdRepository,
    private val getCurrentArena: GetCurrentArena,
    private val getGameStatus: GetGameStatus,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    val playerRewards: SingleLiveEvent<List<RewardsViewData>> = SingleLiveEvent()

    val playerInfo: SingleLiveEvent<PlayerPositionInfoViewData> = SingleLiveEvent()

    init {
        // Failures from the blocking game-status read in trackFinish are caught here too. By that
        // point, rewards and player info have already been posted.
        runCatching {
            getPlayerRewards().let {
                publishRewards(it)
                postPlayerInfo(it)
                trackFinish(it)
            }
        }.onFailure {
            errorHandler.notify(it)
        }
    }

    /**
     * Combines the finish position from the response with identity fields read from
     * playerInfoService at call time. The player id is turned into a string with toString.
     */
    fun toPlayerPositionInfo(it: RewardsResponse) = PlayerPositionInfoViewData(
        userId = playerInfoService.playerId.toString(),
        position = it.finishPosition.value,
        playerName = playerInfoService.name,
        playerFacebookId = playerInfoService.facebookId,
        photoUrl = playerInfoService.photoUrl,
        bragId = playerInfoService.bragId
    )

    /**
     * Keeps the response's reward order and includes every reward, ranking points too. For
     * example, a response with two rewards gives two entries.
     */
    fun toRewardsViewData(it: RewardsResponse) =
        it.rewards.map { reward: Reward -> RewardsViewData(reward.type, reward.amount) }

    fun postPlayerInfo(it: RewardsResponse) {
        // postValue can be called off the main thread, and observers receive the value on the main
        // thread.
        playerInfo.postValue(toPlayerPositionInfo(it))
    }

    /**
     * Sends the given amount with the fixed source survival_arena. In this class, it is reached
     * only through notifyRankingPoints.
     */
    fun notifyRankingPointsEarned(amount: Int) {
        eventBus.notify(
            EventBusEvent(
                "RANKING_POINTS_EARNED",
                EventBusPayload().apply {
                    put("AMOUNT", amount)
                    put("SOURCE", "survival_arena")
                }
            )
        )
    }

    fun publishRewards(it: RewardsResponse) {
        notifyRankingPoints(it)
        postRewards(it)
    }

    fun notifyRankingPoints(it: RewardsResponse) {
        // find takes only the first RANKING_POINTS reward, so any later one is not announced. When
        // there is none, no event is sent.
        it.rewards.find { rw -> rw.type == Currency.RANKING_POINTS }?.let { reward ->
            notifyRankingPointsEarned(reward.amount)
        }
    }

    fun postRewards(it: RewardsResponse) {
        playerRewards.postValue(toRewardsViewData(it))
    }

    fun trackFinish(response: RewardsResponse) {
        val isFirstGame = gameService.isFirstGame()
        // blockingGet waits on the calling thread, which is the init block during construction.
        val correctAnswersCount = getGameStatus().blockingGet().correctAnswersCount
        val currentArenaId = getCurrentArena().id
        // A missing connection id is reported to analytics as the literal text undefined.
        val connectionId = connectionIdRepository.find() ?: "undefined"
        analytics.trackGameFinish(
            correctAnswersCount,
            currentArenaId,
            isFirstGame,
            connectionId,
            response.finishPosition.value
        )
        // The flag is saved only after tracking, so this game's event still carries the value read
        // above.
        if (isFirstGame) {
            gameService.saveFirstGame()
        }
    }

    data class RewardsViewData(val currency: Currency, val amount: Int)
    data class PlayerPositionInfoViewData(
        val userId: String,
        val position: Int,
        val playerName: String,
        val playerFacebookId: String?,
        val photoUrl: String?,
        val bragId: String?
    )
}
