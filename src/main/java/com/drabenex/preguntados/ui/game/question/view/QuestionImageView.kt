/*
 * Question card showing an image together with question text. It implements
 * QuestionImageContract.View so a caller can push the bitmap and text into it. It inflates its
 * layout into itself and uses the card drawable as background. Font size and text padding can be
 * tuned separately.
 */
package com.drabenex.preguntados.ui.game.question.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.R
import com.drabenex.preguntados.databinding.ViewQuestionImageBinding

class QuestionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionImageContract.View {

    /**
     * ViewBinding makes this two-argument inflate for a merge-rooted layout; it adds the views
     * straight into this card.
     */
    private val binding =
        ViewQuestionImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.card_img)
    }

    fun setFontSize(fontSizeValue: Float) {
        binding.questionText.textSize = fontSizeValue
    }

    override fun setQuestionImage(imageRepresentation: Bitmap) {
        binding.questionImage.setImageBitmap(imageRepresentation)
    }

    override fun setQuestionText(questionText: String) {
        binding.questionText.text = questionText
    }

    /**
     * Pads only the question text, not the image or the card.
     */
    fun setTextPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.questionText.setPadding(left, top, right, bottom)
    }
}
