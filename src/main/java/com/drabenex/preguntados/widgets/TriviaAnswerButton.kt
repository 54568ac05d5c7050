/*
 * An answer button built on Button3D that inflates its own layout with answer, result and count
 * texts. setAnswer resets it to the plain answer text. The show methods swap the background and
 * switch the text colours between answered and not-answered. showResultText and setAnswerCount
 * then reveal the other texts.
 */
package com.drabenex.preguntados.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

open class TriviaAnswerButton @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : Button3D(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily, after init has inflated the layout that contains these ids.
     */
    private val answerTextView: TextView by lazy { findViewById<TextView>(R.id.answer_text) }
    private val answerTextResultView: TextView by lazy { findViewById<TextView>(R.id.answer_text_result) }
    private val answerCountTextView: TextView by lazy { findViewById<TextView>(R.id.answer_count) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_widget_trivia_answer_button, this, true)
        background = ContextCompat.getDrawable(context, R.drawable.background_widget_trivia_answer_button)
        // This runs after Button3D's init has already applied padding with the attribute height.
        // The new height takes effect at the next drawable state change.
        height3D = context.resources.getDimensionPixelSize(R.dimen.trivia_answer_button_shadow_height)
    }

    fun applyNotAnsweredColors() {
        answerTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_trivia_answer_button_text_not_answered))
        answerTextResultView.setTextColor(ContextCompat.getColor(context, R.color.widget_trivia_answer_button_text_not_answered))
        answerCountTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_trivia_answer_button_text_not_answered))
    }

    fun applyAnsweredColors() {
        answerTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_trivia_answer_button_text_answered))
        answerTextResultView.setTextColor(ContextCompat.getColor(context, R.color.widget_trivia_answer_button_text_answered))
        answerCountTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_trivia_answer_button_text_answered))
    }

    /**
     * Both texts get the same string, so showResultText can later swap views without setting text
     * again. The count is hidden here, so setAnswerCount has to be called after this.
     */
    fun setAnswer(answerText: String) {
        answerTextView.text = answerText
        answerTextResultView.text = answerText
        answerTextView.visibility = View.VISIBLE
        answerTextResultView.visibility = View.GONE
        answerCountTextView.visibility = View.GONE
    }

    fun setAnswerCount(count: Long) {
        answerCountTextView.text = count.toString()
        answerCountTextView.visibility = View.VISIBLE
    }

    /**
     * Each show method pairs a background drawable with the matching colour set for all three
     * texts.
     */
    fun showAnswered() {
        setBackgroundResource(R.drawable.background_widget_trivia_selected_answer_button)
        applyAnsweredColors()
    }

    fun showAnsweredCorrect() {
        setBackgroundResource(R.drawable.background_widget_trivia_correct_answer_button)
        applyAnsweredColors()
    }

    fun showAnsweredIncorrect() {
        setBackgroundResource(R.drawable.background_widget_trivia_incorrect_answer_button)
        applyAnsweredColors()
    }

    fun showNotAnswered() {
        setBackgroundResource(R.drawable.background_widget_trivia_answer_button)
        applyNotAnsweredColors()
    }

    /**
     * Only swaps visibility; the count text is left as it is.
     */
    fun showResultText() {
        answerTextView.visibility = View.GONE
        answerTextResultView.visibility = View.VISIBLE
    }

}
