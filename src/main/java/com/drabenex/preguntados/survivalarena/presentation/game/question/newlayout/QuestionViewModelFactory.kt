/*
 * Builds the QuestionViewModel for a ViewModelProvider. It wires the view model to answer, stat
 * and power-up event sources from EventsFactory, to game events from Factory, and to an error
 * handler obtained with the stored context.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.question.newlayout

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class QuestionViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never consulted. Every call builds a new QuestionViewModel with fresh event
     * sources and casts it to T unchecked, so callers must request QuestionViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        QuestionViewModel(
            EventsFactory.createAnswerSelectedEvents(),
            EventsFactory.createAnswerStatEvents(),
            EventsFactory.createPowerUpEvents(),
            Factory.createObserveGameEvents(),
            ErrorHandlerProvider.getErrorHandler(context)
        ) as T
}
