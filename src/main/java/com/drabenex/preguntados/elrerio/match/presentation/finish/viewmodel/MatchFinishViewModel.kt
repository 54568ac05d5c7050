/*
 * Drives the match-finish screen: on creation it loads the players and listens for the
 * match-finished event, turning each event's summary into a screen model whose reward is replaced
 * by ladder points from MatchRewardMapper. The view calls onRewardsShown after showing that
 * summary; a win then publishes a ranking event and waits one second, and any result ends by
 * signalling the collect button. The match result stored from the event is the state both paths
 * share, and onCleared disposes every subscription made here.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResultsSummary
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

class MatchFinishViewModel(
    private val getPlayers: GetPlayers,
    private val eventBus: MatchEventBus,
    private val rankingEventBus: RankingEventBus,
    private val matchRewardMapper: MatchRewardMapper
) : ViewModel() {

    /**
     * Set only by the match-finished subscription; prepareRewardsShown reads it, so onRewardsShown
     * needs that event to have arrived first.
     */
    private lateinit var matchResult: MatchResult

    private val mutablePlayers = MutableLiveData<Players>()
    val players: LiveData<Players> = mutablePlayers

    private val mutableResultSummary = MutableLiveData<MatchResultsSummaryViewModel>()
    val resultsSummary: LiveData<MatchResultsSummaryViewModel> = mutableResultSummary

    private val mutableShowCollectButton = MutableLiveData<Unit>()
    val showCollectButton: LiveData<Unit> = mutableShowCollectButton

    private val subscriptions = CompositeDisposable()

    init {
        loadPlayers()
        subscribeToMatchFinished()
    }

    private fun subscribeToMatchFinished() {
        eventBus.observeMatchFinished()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { toSummaryViewModel(it.matchResultsSummary) }
            .subscribe {
                // At this point it is the mapped screen model, so this is the player's own result.
                matchResult = it.matchResult
                val reward = matchRewardMapper.map(it.matchResult)
                // The reward taken from meRewards[0] is swapped for the mapped one, so a win shows
                // 10 ladder points.
                mutableResultSummary.value = it.copy(reward = reward)
            }.let(subscriptions::add)
    }

    private fun prepareRewardsShown(): Completable = when (matchResult) {
        MatchResult.WON -> {
            // This runs inside defer, so the ranking event goes out on the io thread when
            // onRewardsShown subscribes, not when this Completable is built.
            publishGameWon()
            // Delay the collect button after a win
            Completable.complete().delay(1000L, TimeUnit.MILLISECONDS)
        }
        else -> Completable.complete()
    }

    private fun showCollectButtonAction() {
        mutableShowCollectButton.value = Unit
    }

    fun publishGameWon() {
        rankingEventBus.publish("ELRERIO_GAME_WON")
    }

    fun toSummaryViewModel(summary: MatchResultsSummary) = MatchResultsSummaryViewModel(
        matchResult = summary.meResult.result,
        meScore = summary.meScore,
        opponentScore = summary.opponentScore,
        reward = summary.meRewards.let { it[0] }
    )

    fun loadPlayers() {
        mutablePlayers.value = getPlayers()
    }

    public override fun onCleared() {
        subscriptions.dispose()
    }

    fun onRewardsShown() {
        Completable
            .defer { prepareRewardsShown() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { showCollectButtonAction() }
            ).let(subscriptions::add)
    }
}
