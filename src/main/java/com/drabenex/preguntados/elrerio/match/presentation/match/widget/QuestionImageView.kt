/*
 * Question card that shows a QuestionRepresentation's text and bitmap. The inflated layout
 * supplies the two views, and init sets the card background.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.databinding.ViewElrerioQuestionImageBinding

class QuestionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewElrerioQuestionImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        background =
            ContextCompat.getDrawable(context, R.drawable.bg_question_card)
    }

    fun setQuestion(representation: QuestionRepresentation) {
        // Each call replaces both the text and the image, so one representation fully describes
        // the card.
        binding.elreRioQuestionText.setText(representation.text)
        binding.elreRioQuestionImage.setImageBitmap(representation.image)
    }
}
