/*
 * Base answer button that shows an answer's text and, once a result for its answer id arrives,
 * switches to a correct or incorrect background and shows the feedback text view. Subclasses
 * supply the root view and the text, button and feedback views. This class sets the text on attach
 * and drives a presenter that is created lazily. Window attach subscribes the presenter and detach
 * clears it. Enabled state set on this layout is copied to the text view and the inner button
 * whenever the drawable state refreshes.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView
import com.drabenex.preguntados.widgets.design.Button

abstract class AnswerButton @JvmOverloads constructor(
    context: Context,
    private val answerText: String,
    private val answerId: Int,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle),
    AnswerButtonContract.View {

    abstract override fun view(): View

    abstract val textView: TextView
    abstract val answerButton: Button
    abstract val feedbackTextView: AutoSizeTextView
    /**
     * Built on first access, normally from onAttachedToWindow, with this view and the answer id,
     * so it reacts only to results for this answer.
     */
    private val mainPresenter: AnswerButtonPresenter by lazy {
        PresentersFactory.createAnswerButtonPresenter(this, answerId)
    }

    /**
     * Both views get the same text, so switching to the feedback view in showCorrect or
     * showIncorrect keeps the answer readable.
     */
    private fun setText(text: String) {
        textView.text = text
        feedbackTextView.text = text
    }

    override fun answerId(): Int = answerId

    /**
     * Changing enabled and selected refreshes the drawable state, so drawableStateChanged then
     * disables the text view and the inner button as well.
     */
    override fun disableButton() {
        isEnabled = false
        isSelected = true
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        textView.isEnabled = isEnabled
        answerButton.isEnabled = isEnabled
    }

    override fun enableButton() {
        isEnabled = true
        isSelected = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            mainPresenter.viewAttached()
        }
        // Text is set on every attach, including in edit mode, where the presenter is skipped.
        setText(answerText)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainPresenter.viewDetached()
    }

    /**
     * Marks the button selected and drops its click listener, so later taps trigger nothing
     * through this listener.
     */
    override fun removeListeners() {
        isSelected = true
        setOnClickListener(null)
    }

    override fun showCorrect() {
        answerButton.setBackgroundResource(R.drawable.selector_button_answer_correct)
        textView.visibility = View.GONE
        feedbackTextView.visibility = View.VISIBLE
    }

    override fun showIncorrect() {
        answerButton.setBackgroundResource(R.drawable.selector_button_answer_incorrect)
        textView.visibility = View.GONE
        feedbackTextView.visibility = View.VISIBLE
    }
}
