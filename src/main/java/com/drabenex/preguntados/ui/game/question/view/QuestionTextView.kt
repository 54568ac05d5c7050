/*
 * Text-only question card: it inflates its layout into itself, uses the card drawable as
 * background and lets callers set the question text.
 */
package com.drabenex.preguntados.ui.game.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.R
import com.drabenex.preguntados.databinding.ViewQuestionTextBinding

class QuestionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewQuestionTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after the superclass constructor has applied the XML attributes, so this drawable
        // replaces any background set in XML.
        background = ContextCompat.getDrawable(context, R.drawable.card_img)
    }

    fun setQuestionText(questionText: String) {
        binding.questionText.text = questionText
    }
}
