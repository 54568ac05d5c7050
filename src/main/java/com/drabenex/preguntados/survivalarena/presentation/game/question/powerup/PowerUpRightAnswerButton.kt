/*
 * A power-up button that inflates its own layout into this ConstraintLayout and gates clicks on
 * hasRightAnswers. While that flag is false, a click runs onClickWithoutRightAnswers instead of
 * normal click handling. Enabling or disabling the button also clears or applies a grayscale
 * filter on its image.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.question.powerup

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survivalarena.R

class PowerUpRightAnswerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var hasRightAnswers = true
    /**
     * The default is a no-op, so performClick can always invoke it.
     */
    var onClickWithoutRightAnswers: () -> Unit = { doNothing() }

    private val rightAnswerImageView: ImageView by bind(R.id.right_answer_power_up_image)

    init {
        // Attaching the inflated layout to this view as parent is what makes
        // right_answer_power_up_image available to the bound image view.
        LayoutInflater.from(context).inflate(R.layout.power_up_right_answer_button_arena, this, true)
    }

    override fun performClick(): Boolean {
        // When the flag is false, super.performClick is skipped, so no registered click listener
        // runs and false is returned.
        return if (hasRightAnswers) {
            super.performClick()
        } else {
            onClickWithoutRightAnswers.invoke()
            false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) clearGrayscale(rightAnswerImageView)
        else applyGrayscale(rightAnswerImageView)
    }

    private fun clearGrayscale(view: ImageView) {
        view.clearColorFilter()
    }

    private fun applyGrayscale(view: ImageView) {
        // Saturation 0 collapses each pixel's color to its luminance, so the image renders gray.
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        view.colorFilter = ColorMatrixColorFilter(matrix)
    }

    private fun doNothing() {}
}
