/*
 * Builds the legacy question view model for ViewModelProvider, taking its use cases, minishop
 * scheduler, analytics, economy service, error subject and event bus from the shared Factory and
 * EventBusModule.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.survival.v2.infrastructure.Factory

class LegacyQuestionViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always returns a LegacyQuestionViewModel, so callers must ask for
     * LegacyQuestionViewModel::class.java; the erased cast to T fails only where the result is
     * used as another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LegacyQuestionViewModel(
        Factory.createGetCurrentQuestion(),
        Factory.createAnswerQuestion(context),
        Factory.createObserveQuestionResult(),
        Factory.createGetGameConfig(),
        Factory.rightAnswerMinishopScheduler,
        analytics = Factory.createAnalytics(context),
        economyService = Factory.createEconomyService(),
        useRightAnswer = Factory.createUseRightAnswer(context),
        findGameErrorSubject = Factory.gameErrorSubject,
        eventBus = EventBusModule.eventBus
    ) as T
}
