/*
 * Builds the question view model, taking use cases and services from the shared Factory and
 * handing the Android context to the providers that need it. create always returns this one view
 * model whatever class is requested, through an unchecked cast, so it should only be used for
 * LegacyQuestionViewModel. The countdown is left at its constructor default.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.question

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class LegacyQuestionViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Each call builds a new instance; the minishop scheduler is taken as a Factory property
        // rather than created.
        return LegacyQuestionViewModel(
            getCurrentRound = Factory.createGetCurrentQuestion(),
            answerQuestion = Factory.createAnswerQuestion(),
            observeQuestionResult = Factory.createObserveQuestionResult(),
            getGameConfig = Factory.createGetGameConfig(),
            rightAnswerMinishopScheduler = Factory.rightAnswerMinishopScheduler,
            analytics = Factory.createAnalytics(),
            economyService = Factory.createEconomyService(),
            useRightAnswer = Factory.createUseRightAnswer(context),
            errorHandler = ErrorHandlerProvider.getErrorHandler(context),
            eventBus = EventBusModule.getEventBus()
        ) as T
    }
}
