/*
 * Builds a text answer option by inflating its own layout and handing the text, button and
 * feedback views to the AnswerButton base through overridden properties. It fills its parent's
 * width and wraps its content height inside a ConstraintLayout.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers.button.text

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.AnswerButton
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView
import com.drabenex.preguntados.widgets.design.Button

@SuppressLint("ViewConstructor")
class AnswerTextButton(context: Context, answerText: String, index: Int) :
    AnswerButton(context, answerText, index) {

    override val textView by bind<TextView>(R.id.answer_text)
    override val answerButton by bind<Button>(R.id.answer_button)
    override val feedbackTextView by bind<AutoSizeTextView>(R.id.answer_text_feedback)
    override fun view() : View = this

    init {
        // The bound views are children that this call attaches, so inflation has to happen before
        // any of them is read.
        View.inflate(context, R.layout.layout_answer_text_button, this);
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
