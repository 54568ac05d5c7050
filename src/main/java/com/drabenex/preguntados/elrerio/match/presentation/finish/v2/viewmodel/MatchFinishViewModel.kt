/*
 * Backs the end-of-match screen with LiveData the view observes: the players, loaded once at
 * construction; a results summary, built when the match-finished event arrives; reaction ids for
 * both sides, only when a toggle allows; and a signal to show the collect button. Every Rx
 * subscription goes into one CompositeDisposable, which is disposed when the ViewModel is cleared.
 * The match result stored from the finished event is the state that onRewardsShown reads, so that
 * call depends on the summary having arrived first.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResultsSummary
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.PlayerReactionPublisher
import com.drabenex.preguntados.elrerio.reactions.core.actions.ObserveOpponentReaction
import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.toggles.domain.service.TogglesService

import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.TimeUnit

class MatchFinishViewModel(
    private val getPlayers: GetPlayers,
    private val eventBus: MatchEventBus,
    private val rankingEventBus: RankingEventBus,
    private val observeOpponentReaction: ObserveOpponentReaction,
    private val playerReactionPublisher: PlayerReactionPublisher,
    private val togglesService: TogglesService,
    private val matchRewardMapper: MatchRewardMapper
) : ViewModel() {

    private val mutablePlayers = MutableLiveData<Players>()
    val players: LiveData<Players> = mutablePlayers

    private val mutableResultSummary = MutableLiveData<MatchResultsSummaryViewModel>()
    val resultsSummary: LiveData<MatchResultsSummaryViewModel> = mutableResultSummary

    /**
     * Unit carries no data; each assignment is a one-shot signal that the collect button should
     * appear.
     */
    private val mutableShowCollectButton = MutableLiveData<Unit>()
    val showCollectButton: LiveData<Unit> = mutableShowCollectButton

    private val mutableMeReactions = MutableLiveData<String>()
    val meReactions: LiveData<String> = mutableMeReactions

    private val mutableOpponentReactions = MutableLiveData<String>()
    val opponentReactions: LiveData<String> = mutableOpponentReactions

    /**
     * Holds every subscription made here, so that one dispose call in onCleared stops them all,
     * including a pending collect-button delay.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Set only by the match-finished subscription; reading it before that event has arrived
     * throws, so onRewardsShown must come after the summary is shown.
     */
    private lateinit var matchResult: MatchResult

    /**
     * Players are set synchronously here, while the summary and the reactions arrive later through
     * their event streams.
     */
    init {
        loadPlayers()
        subscribeToMatchFinished()
        subscribeToReactionsIfEnabled()
    }

    private fun subscribeToMatchFinished() {
        subscriptions.add(
            eventBus.observeMatchFinished()
                .onDefaultSchedulers()
                .map { toResultsSummaryViewModel(it.matchResultsSummary) }
                .subscribe {
                    // Stores the player's own result, taken from the summary, for onRewardsShown
                    // to branch on.
                    matchResult = it.matchResult
                    val reward = matchRewardMapper.map(it.matchResult)
                    // Sets the mapped reward on the summary before the view sees it.
                    mutableResultSummary.value = it.copy(reward = reward)
                }
        )
    }

    private fun subscribeToMeReactions() {
        subscriptions.add(
            Observable.fromPublisher(playerReactionPublisher.observe().toFlowable(BackpressureStrategy.BUFFER))
                .onDefaultSchedulers()
                .subscribeBy(
                    onError = {},
                    onNext = { showMeReaction(it) }
                )
        )
    }

    private fun subscribeToOpponentReactions() {
        subscriptions.add(
            Observable.fromPublisher(observeOpponentReaction().toFlowable(BackpressureStrategy.BUFFER))
                .onDefaultSchedulers()
                .subscribeBy(
                    onError = {},
                    onNext = { showOpponentReaction(it) }
                )
        )
    }

    private fun subscribeToReactionsIfEnabled() {
        // When the toggle is off, neither reaction subscription is made and both reaction LiveData
        // stay empty.
        if (togglesService.find("is_pic_duel_reactions_enabled", false).isEnabled) {
            subscribeToMeReactions()
            subscribeToOpponentReactions()
        }
    }

    private fun showOpponentReaction(reaction: Reaction) {
        // Only the reaction's id reaches the view, not the whole Reaction.
        mutableOpponentReactions.value = reaction.reactionId
    }

    private fun showMeReaction(meReaction: String) {
        mutableMeReactions.value = meReaction
    }

    private fun publishGameWon() {
        rankingEventBus.publish("ELRERIO_GAME_WON")
    }

    /**
     * Uses the reward mapped from the match result, so an empty meRewards list is not read.
     */
    private fun toResultsSummaryViewModel(matchResultsSummary: MatchResultsSummary): MatchResultsSummaryViewModel {
        return MatchResultsSummaryViewModel(
            matchResult = matchResultsSummary.meResult.result,
            meScore = matchResultsSummary.meScore,
            opponentScore = matchResultsSummary.opponentScore,
            reward = matchRewardMapper.map(matchResultsSummary.meResult.result)
        )
    }

    private fun loadPlayers() {
        // getPlayers is invoked directly on the calling thread, with no scheduler.
        mutablePlayers.value = getPlayers()
    }

    override fun onCleared() {
        subscriptions.dispose()
    }

    fun onRewardsShown() {
        // On a win the collect button is shown after a short delay
        subscriptions.add(Completable.defer {
            // defer postpones this check until subscription, so it reads matchResult as it stands
            // when onRewardsShown runs.
            if (matchResult == MatchResult.WON) {
                publishGameWon()
                // For example, on a win the ranking event fires at once and the button signal
                // follows about 1000 ms later, unless onCleared disposes the subscription first.
                Completable.complete()
                    .delay(1000, TimeUnit.MILLISECONDS)
            } else {
                // Any result other than WON completes at once, so the button signal comes with no
                // delay.
                Completable.complete()
            }
        }
            .onDefaultSchedulers()
            .subscribeBy(
                onComplete = { mutableShowCollectButton.value = Unit }
            ))
    }

}
