/*
 * Loads the ranking once, during construction, and publishes the player's position, their tier
 * reward and the full player list as one-shot events. A missing ranking or a missing player
 * instead produces an error event carrying an error code, which is also sent to analytics together
 * with a popup-shown record. collect() records analytics, then runs the collect action on the IO
 * scheduler and delivers its outcome on the main thread as a success or error event. The loaded
 * ranking is the state shared between loading and collecting.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.finished

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import com.drabenex.preguntados.survival.v2.core.action.TrackErrorPopupShown
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.ranking.core.action.CollectReward
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRanking
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class FinishedViewModel(
    findRanking: FindRanking,
    private val playerInfoService: PlayerInfoService,
    private val collectReward: CollectReward,
    private val survivalAnalytics: SurvivalAnalytics,
    private val trackPopupShown: TrackErrorPopupShown
) : ViewModel(), LoadingLiveData by LoadingLiveDataDefault() {

    /**
     * Set only by loadRanking. If findRanking returned null it stays uninitialized, and collect()
     * will then throw.
     */
    private lateinit var ranking: Ranking

    val currentPlayerPosition = SingleLiveEvent<PlayerPosition>()
    val currentPlayerRewards = SingleLiveEvent<TierReward>()
    val players = SingleLiveEvent<PlayerPositions>()
    val collectSuccess = SingleLiveEvent<Boolean>()

    val collectError = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    val noRankingError = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    val playerNotFoundError = SingleLiveEvent<GameErrorHandler.GameErrorData>()

    /**
     * Runs during construction: a ranking found synchronously is loaded, and a null result posts
     * the no-ranking error.
     */
    init {
        findRanking()?.let { loadRanking(it) } ?: postNoRankingError()
    }

    /**
     * Records the popup with the tag "finish" on the IO scheduler; the returned subscription is
     * not kept.
     */
    private fun trackPopupShown(){
        trackPopupShown("finish").subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Requires a loaded ranking and a posted current position, because the !! operators throw
     * otherwise. The reward is looked up again from the ranking, and analytics is recorded before
     * the request, so it fires even when the collect fails.
     */
    fun collect() {
        val seasonId = ranking.seasonId
        val tier = currentPlayerPosition.value!!.tier
        val score = currentPlayerPosition.value!!.score
        val reward = ranking.findRewardForPlayer(playerInfoService.getPlayerId())
        survivalAnalytics.trackCollect(seasonId, tier, score, reward!!)
        collectReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .withLoadings().subscribeBy(
                onComplete = { collectSuccess.postValue(true) },
                onError = { postCollectError() })
    }

    /**
     * The ranking is stored first so that collect can use it. Position and reward are looked up
     * separately, and either lookup can report that the player was not found.
     */
    private fun loadRanking(ranking: Ranking) {
        this.ranking = ranking
        postCurrentPlayerPosition(ranking)
        postCurrentPlayerRewards(ranking)
        postPlayers(ranking)
    }

    fun postCurrentPlayerPosition(ranking: Ranking) {
        ranking.findPlayerPosition(playerInfoService.getPlayerId())?.let {
            currentPlayerPosition.postValue(it)
        } ?: postPlayerNotFoundError()
    }

    fun postCurrentPlayerRewards(ranking: Ranking) {
        ranking.findRewardForPlayer(playerInfoService.getPlayerId())?.let {
            currentPlayerRewards.postValue(it)
        } ?: postPlayerNotFoundError()
    }

    fun postPlayers(ranking: Ranking) {
        players.postValue(ranking.players)
    }

    private fun postNoRankingError() {
        val errorCode = ErrorCode.RANKING_NOT_FOUND.code
        survivalAnalytics.trackError(errorCode.toString())
        trackPopupShown()
        noRankingError.value = GameErrorHandler.GameErrorData(errorCode)
    }

    /**
     * Both lookups can miss for the same player. The null check lets only the first miss track and
     * post an error; the second sees the value already set and returns. This works because
     * setValue is synchronous, whereas postValue would not yet be visible.
     */
    private fun postPlayerNotFoundError() {
        if (playerNotFoundError.value == null) {
            val errorCode = ErrorCode.PLAYER_NOT_FOUND_IN_RANKING.code
            survivalAnalytics.trackError(errorCode.toString())
            trackPopupShown()
            playerNotFoundError.value = GameErrorHandler.GameErrorData(errorCode)
        }
    }

    /**
     * Called from onError, which runs on the main thread, so the value is assigned directly.
     */
    private fun postCollectError() {
        val errorCode = ErrorCode.COLLECT_ERROR.code
        survivalAnalytics.trackError(errorCode.toString())
        trackPopupShown()
        collectError.value = GameErrorHandler.GameErrorData(errorCode)
    }
}
