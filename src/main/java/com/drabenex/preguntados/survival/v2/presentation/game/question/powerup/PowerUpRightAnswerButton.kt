/*
 * Custom ConstraintLayout that inflates the right-answer power-up layout into itself and controls
 * its image. A hasRightAnswers flag decides whether a click goes through normal View click
 * handling or only to the onClickWithoutRightAnswers callback. setEnabled grays the image out or
 * restores it. showBounce and hideBounce start and clear a looping scale animation on the whole
 * button.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question.powerup

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survival.R

class PowerUpRightAnswerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val rightAnswerImageView: ImageView by bind(R.id.right_answer_power_up_image)
    /**
     * Starts true, so clicks reach the normal listener until setHasRightAnswers(false) is called.
     */
    private var hasRightAnswers = true
    var onClickWithoutRightAnswers: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.power_up_right_answer_button_v2, this, true)
    }

    override fun performClick(): Boolean =
        if (hasRightAnswers) super.performClick() else {
            onClickWithoutRightAnswers()
            false
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            removeGrayscale(rightAnswerImageView)
        } else {
            applyGrayscale(rightAnswerImageView)
        }
    }

    /**
     * The older question screen sets this from the player's right answer count.
     */
    fun setHasRightAnswers(hasRightAnswers: Boolean) {
        this.hasRightAnswers = hasRightAnswers
    }

    /**
     * Shrinks to 90% about the centre and back, 400 ms each way, until [hideBounce].
     */
    fun showBounce() {
        startAnimation(ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
            // REVERSE with INFINITE makes each shrink-and-grow cycle take 800 ms, and the
            // animation never ends by itself.
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            fillAfter = true
        })
    }

    fun hideBounce() {
        clearAnimation()
    }

    private fun applyGrayscale(view: ImageView) {
        ColorMatrix().apply {
            // Saturation 0 removes all colour and leaves the image in shades of gray;
            // removeGrayscale drops the filter entirely.
            setSaturation(0f)
            view.colorFilter = ColorMatrixColorFilter(this)
        }
    }

    private fun removeGrayscale(view: ImageView) {
        view.clearColorFilter()
    }

}
