/*
 * Declares the view and presenter roles for a widget whose visibility depends on whether a
 * question gives food.
 */
package com.drabenex.preguntados.pet.presentation.question

import com.drabenex.preguntados.pet.core.domain.Feature

interface QuestionCookieContract {

    interface View {

        fun hideView()

        fun showView()
    }

    interface Presenter {

        fun onBindActualQuestionToView(feature: Feature)

        fun onBindPreviewLastQuestionToView(feature: Feature?)
    }
}
