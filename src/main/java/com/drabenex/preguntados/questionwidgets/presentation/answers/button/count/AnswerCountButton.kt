/*
 * Concrete answer button that inflates its own layout and also shows how many times its answer was
 * chosen. Alongside the base result presenter, it drives a second presenter for answer stats. That
 * presenter attaches after the base attach and detaches after the base detach. When a count
 * arrives, the count view becomes visible with the number, and the answer text's gravity changes.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers.button.count

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.AnswerButton
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView
import com.drabenex.preguntados.widgets.design.Button

@SuppressLint("ViewConstructor")
class AnswerCountButton(
    context: Context,
    private val answerText: String,
    private val answerId: Int
) : AnswerButton(context, answerText, answerId),
    AnswerCountButtonContract.View {

    /**
     * These bindings look up ids in the layout inflated in init and fill the base class's abstract
     * views.
     */
    override val textView by bind<TextView>(R.id.answer_text)
    override val answerButton by bind<Button>(R.id.answer_button)
    override val feedbackTextView by bind<AutoSizeTextView>(R.id.answer_text_feedback)

    private val answerCountTextView by bind<AutoSizeTextView>(R.id.answer_count_text)

    private val countButtonPresenter: AnswerCountButtonContract.Presenter by lazy {
        PresentersFactory.createCountButtonPresenter(this, answerId)
    }

    /**
     * super runs first, so the base presenter subscribes and the text is set before the count
     * presenter subscribes; edit mode skips only the presenters.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            countButtonPresenter.viewAttached()
        }
    }

    /**
     * Inflating with this as the root adds the layout's children here, so the bound ids resolve;
     * the button fills its parent's width and wraps its height.
     */
    init {
        inflate(context, R.layout.layout_answer_count_button, this)
        layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countButtonPresenter.viewDetached()
    }

    /**
     * With count 4, the count view shows "4".
     */
    override fun showAnswersCount(count: Int) {
        answerCountTextView.visibility = View.VISIBLE
        answerCountTextView.text = count.toString()
        textView.gravity = 2
    }

    /**
     * Returns this button as the base contract's view.
     */
    override fun view(): View = this

}
