/*
 * Shows a question's text and an image and implements QuestionImageContract.View, so a caller can
 * push both in through that interface. hideImage and showImage toggle the image on their own,
 * without touching the text.
 */
package com.drabenex.extrachance.presentation.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.extrachance.databinding.EcQuestionImageViewBinding

class ExtraChanceQuestionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionImageContract.View {

    private val binding: EcQuestionImageViewBinding

    init {
        // The two-argument binding inflate attaches the layout's views directly to this view.
        binding = EcQuestionImageViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun hideImage() {
        binding.questionImage.visibility = View.GONE
    }

    /**
     * Setting a bitmap does not change visibility, so a hidden image stays hidden until showImage
     * is called.
     */
    override fun setQuestionImage(imageRepresentation: Bitmap) {
        binding.questionImage.setImageBitmap(imageRepresentation)
    }

    override fun setQuestionText(questionText: String) {
        binding.questionText.text = questionText
    }

    fun showImage() {
        binding.questionImage.visibility = View.VISIBLE
    }

}
