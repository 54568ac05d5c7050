/*
 * Draws a spinning ray image, usually placed behind a reward. play fades the view to full opacity
 * and starts an endless, linear 10-second full turn. The window attach and detach callbacks cancel
 * the rotation while the view is off-window and restart it when the view returns.
 */
package com.drabenex.preguntados.elrerio.match.presentation.rewards

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.drabenex.preguntados.styleguide.R

internal class RewardRaysView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    /**
     * Stays null until play is first called. It is kept so that detaching can cancel the rotation
     * and reattaching can start it again.
     */
    private var rotationAnimator: ObjectAnimator? = null

    init {
        setImageResource(R.drawable.ray_medium)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun fadeIn() {
        animate()
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun startRotation() {
        // Cancels any earlier animator so that repeated play calls replace the rotation instead of
        // stacking several.
        rotationAnimator?.cancel()
        rotationAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0F, 360F)
            .setDuration(10000)
            .apply {
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            .also { it.start() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach cancels the animator, isStarted is false, so reattaching restarts the
        // spin from 0 degrees.
        rotationAnimator?.takeIf { !it.isStarted }?.start()
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite rotation before the view leaves the window.
        rotationAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    fun play() {
        fadeIn()
        startRotation()
    }
}
