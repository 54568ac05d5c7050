/*
 * Plays an endless, randomly varied pulse on one inflated image. Each pulse fades and stretches
 * the image vertically from the previous pulse's end values to new random ones, then starts the
 * next pulse. Pulsing begins when the view is attached to a window, and the running animation is
 * cleared on detach.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.light

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survivalarena.R
import kotlin.random.Random

class LightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val lightImage: View by bind(R.id.light_image)
    /**
     * The first pulse starts fully opaque at natural height; after that, these hold the previous
     * pulse's end values.
     */
    private var startAlpha = ALPHA_MAX
    private var startScale = 1f

    init {
        LayoutInflater.from(context).inflate(R.layout.view_lobby_light, this, true)
        // Lets the image draw outside this layout when it scales above 1, which can go up to
        // 1.005.
        clipChildren = false
    }

    private fun createPulseAnimation(): Animation {
        // Upper bounds are exclusive, so durations fall in 100..299 ms and end alpha in [0.7,
        // 1.0).
        val duration = Random.nextLong(DURATION_MIN.toLong(), DURATION_MAX.toLong())
        val endAlpha = Random.nextDouble(ALPHA_MIN.toDouble(), ALPHA_MAX.toDouble())
            .toFloat()
        val alpha = AlphaAnimation(startAlpha, endAlpha).apply { this.duration = duration }

        val endScale = Random.nextDouble(SCALE_MIN.toDouble(), SCALE_MAX.toDouble()).toFloat()
        // Only height scales, pivoting on the bottom edge (y = 1 relative to self), so the top
        // edge moves. For example, 0.99 on a 200 px image lowers the top by 2 px.
        val scale = ScaleAnimation(
            1f, 1f, startScale, endScale,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
        ).apply {
            this.duration = duration
        }
        // Passing true makes both animations use the set's interpolator, so fade and stretch ease
        // in and out together.
        val animationSet = AnimationSet(true).apply {
            addAnimation(alpha)
            addAnimation(scale)
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Each pulse starts the next one from the values where it ended.
        animationSet.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {}

                override fun onAnimationEnd(a: Animation) {
                    startAlpha = endAlpha
                    startScale = endScale
                    // Each end draws fresh random values, so the chain continues until the
                    // animation is cleared.
                    lightImage.startAnimation(createPulseAnimation())
                }

                override fun onAnimationRepeat(a: Animation) {}
            },
        )

        return animationSet
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lightImage.startAnimation(createPulseAnimation())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the pulse when the view leaves the window.
        lightImage.clearAnimation()
    }

    private companion object {
        const val ALPHA_MIN = 0.7f
        const val ALPHA_MAX = 1.0f
        const val SCALE_MIN = 0.99f
        const val SCALE_MAX = 1.005f
        const val DURATION_MIN = 100
        const val DURATION_MAX = 300
    }
}
