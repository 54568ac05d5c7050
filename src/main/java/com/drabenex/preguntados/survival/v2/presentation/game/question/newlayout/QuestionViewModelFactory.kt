package com.drabenex.preguntados.survival.v2.presentation.game.question.newlayout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.questionwidgets.EventsFactory

/**
 * Builds the new-layout QuestionViewModel with the question widgets' event sources, the way
 * QuestionFragment asks for it (no arguments).
 */
class QuestionViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        QuestionViewModel(
            EventsFactory.createAnswerSelectedEvents(),
            EventsFactory.createAnswerStatEvents(),
            EventsFactory.createPowerUpEvents()
        ) as T
}
