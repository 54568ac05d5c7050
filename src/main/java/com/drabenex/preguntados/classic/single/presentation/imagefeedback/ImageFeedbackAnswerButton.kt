/*
 * A compound view for one feedback answer: it inflates its own layout, shows an option letter and
 * an answer text, and can switch once to a pressed look. The three inner views are looked up
 * lazily on first use, which comes after init has inflated the layout into this view.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.R

class ImageFeedbackAnswerButton(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val imageFeedbackOptionBackground: View by lazy { findOptionBackground() }
    private val imageFeedbackOptionText: TextView by lazy { findOptionText() }
    private val imageFeedbackAnswerText: TextView by lazy { findAnswerText() }

    init {
        // attachToRoot is true, so the inflated children become children of this ConstraintLayout
        // and the findViewById calls below search inside it.
        LayoutInflater.from(context)
            .inflate(R.layout.view_image_feedback_answer_button, this, true)
    }

    protected fun findAnswerText(): TextView {
        return findViewById(R.id.image_feedback_answer_text)
    }

    protected fun findOptionBackground(): View {
        return findViewById(R.id.image_feedback_option_background)
    }

    protected fun findOptionText(): TextView {
        return findViewById(R.id.image_feedback_option_text)
    }

    /**
     * Restyles the container, the option background and both texts, with the option in aqua and
     * the answer in white; nothing here switches back to the normal look.
     */
    fun changeStyleToPressed() {
        applyPressedContainerBackground()
        applyPressedOptionBackground()
        applyPressedTextColors()
    }

    private fun applyPressedContainerBackground() {
        background = context.getDrawable(R.drawable.bg_image_feedback_answer_container_pressed)
    }

    private fun applyPressedOptionBackground() {
        imageFeedbackOptionBackground.background = context.getDrawable(
            R.drawable.round_background_image_feedback_option_pressed
        )
    }

    private fun applyPressedTextColors() {
        imageFeedbackOptionText.setTextColor(
            ContextCompat.getColor(context, R.color.aqua)
        )
        imageFeedbackAnswerText.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setAnswerText(answer: String) {
        imageFeedbackAnswerText.text = answer
    }

    fun setOptionText(option: String) {
        imageFeedbackOptionText.text = option
    }

}
