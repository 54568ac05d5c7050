/*
 * Builds MatchViewModel instances from the event bus, clock, actions and economy service it was
 * given, for a ViewModelProvider.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion
import com.drabenex.preguntados.elrerio.match.core.action.GetNextQuestion
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswer
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus

class MatchViewModelFactory(
    private val matchEventBus: MatchEventBus,
    private val getPlayers: GetPlayers,
    private val clock: Clock,
    private val answerQuestion: AnswerQuestion,
    private val getNextQuestion: GetNextQuestion,
    private val economyService: EconomyService,
    private val useRightAnswer: UseRightAnswer
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a MatchViewModel is always returned cast to T; countdownTimer is
     * left to its default, so each call builds a new CountdownTimer.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MatchViewModel(
            matchEventBus = matchEventBus,
            getPlayers = getPlayers,
            clock = clock,
            answerQuestion = answerQuestion,
            getNextQuestion = getNextQuestion,
            economyService = economyService,
            useRightAnswer = useRightAnswer
        ) as T
    }
}
