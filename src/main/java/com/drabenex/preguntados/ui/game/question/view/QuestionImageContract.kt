/*
 * Declares how a question card receives its image bitmap and question text.
 */
package com.drabenex.preguntados.ui.game.question.view

import android.graphics.Bitmap

interface QuestionImageContract {

    interface View {
        fun setQuestionImage(bitmap: Bitmap)
        fun setQuestionText(text: String)
    }
}
