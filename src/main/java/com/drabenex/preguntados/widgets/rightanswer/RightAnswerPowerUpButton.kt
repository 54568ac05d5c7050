/*
 * Provides a power-up button that inflates its own layout and grays out its image when disabled.
 * setEnabled keeps a private flag in step with the view's enabled state, and performClick reads
 * that flag to choose between the normal click path and the onClickDisabled callback.
 */
package com.drabenex.preguntados.widgets.rightanswer

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R

class RightAnswerPowerUpButton @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val rightAnswerImageView: ImageView by bind(R.id.right_answer_power_up_image)

    private var isRightAnswersEnabled: Boolean = true

    /**
     * This is called in place of the click listener when performClick runs while the button is
     * disabled, and it does nothing unless replaced.
     */
    var onClickDisabled: () -> Unit = { defaultOnClickDisabled() }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_right_answer_power_up_button, this, true)
    }

    private fun defaultOnClickDisabled() {
        //noop
    }

    private fun applyDisabledFilter(imageView: ImageView) {
        val matrix = ColorMatrix()
        // A saturation of 0 turns the image grayscale.
        matrix.setSaturation(0f)
        imageView.colorFilter = ColorMatrixColorFilter(matrix)
    }

    private fun clearDisabledFilter(imageView: ImageView) {
        imageView.clearColorFilter()
    }

    override fun performClick(): Boolean {
        return if (isRightAnswersEnabled) {
            super.performClick()
        } else {
            // When disabled, the listener is skipped, the callback runs, and false is returned
            // because no click was handled.
            onClickDisabled.invoke()
            false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isRightAnswersEnabled = enabled
        if(enabled){
            clearDisabledFilter(rightAnswerImageView)
        } else {
            applyDisabledFilter(rightAnswerImageView)
        }
    }
}
