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
import cu.h
import java.util.concurrent.TimeUnit

class MatchFinishViewModel(
    private val getPlayers: GetPlayers,
    private val eventBus: MatchEventBus,
    private val rankingEventBus: RankingEventBus,
    private val matchRewardMapper: MatchRewardMapper
) : ViewModel() {

    /**
     * Set only by the match-finished subscriber; reading it earlier, as onRewardsShown does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var matchResult: MatchResult

    private val mutablePlayers = MutableLiveData<Players>()
    val players: LiveData<Players> = mutablePlayers

    private val mutableResultSummary = MutableLiveData<MatchResultsSummaryViewModel>()
    val resultsSummary: LiveData<MatchResultsSummaryViewModel> = mutableResultSummary

    private val mutableShowCollectButton = MutableLiveData<Unit>()
    val showCollectButton: LiveData<Unit> = mutableShowCollectButton

    private val subscriptions = jt.a_2()

    /**
     * Players are loaded synchronously before the match-finished subscription starts.
     */
    init {
        loadPlayers()
        subscribeToMatchFinished()
    }

    private fun subscribeToMatchFinished() {
        eventBus.observeMatchFinished()
            .subscribeOn(iu.a_2.c())
            .observeOn(gt.b_2.e())
            .map { toSummaryViewModel(it.matchResultsSummary) }
            .subscribe {
                matchResult = it.matchResult
                val reward = matchRewardMapper.map(it.matchResult)
                // The reward taken from the summary's first entry is replaced by ladder points
                // computed from the result.
                mutableResultSummary.value = it.copy(reward = reward)
            }.let(subscriptions::b)
    }

    /**
     * The ranking event is published each time this block runs, and only for a win.
     */
    private fun prepareRewardsShown(): ht.b_2 = when (matchResult) {
        MatchResult.WON -> {
            publishGameWon()
            // Delay the collect button after a win
            ht.b_2.i().o(1000L, TimeUnit.MILLISECONDS)
        }
        else -> ht.b_2.i()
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
        subscriptions.d()
    }

    /**
     * The collect button appears once prepareRewardsShown completes: 1000 ms later for a win,
     * otherwise with no wait.
     */
    fun onRewardsShown() {
        ht.b_2
            .n { prepareRewardsShown() }
            .S(iu.a_2.c())
            .I(gt.b_2.e())
            .h(
                onComplete = { showCollectButtonAction() }
            )
    }
}
