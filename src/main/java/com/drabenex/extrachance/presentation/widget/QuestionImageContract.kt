/*
 * Declares the view side, which receives a question's image as a Bitmap and its text.
 */
package com.drabenex.extrachance.presentation.widget

import android.graphics.Bitmap

interface QuestionImageContract {

    interface View {

        fun setQuestionImage(imageRepresentation: Bitmap)

        fun setQuestionText(questionText: String)

    }

}
