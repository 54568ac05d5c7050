/*
 * Draws the tug-of-war rope and keeps it moving in an endless chain of short animations. Each
 * cycle mixes a small random jitter with a slide from the last settled position to the latest
 * target given to setPosition. When a cycle ends, the view picks a rope image based on how far
 * that cycle moved, then starts the next cycle. Attaching to a window starts the chain, and
 * detaching clears it.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind

import kotlin.random.Random

class RopeView
    : ConstraintLayout {
    private val ropeImage: ImageView by bind(R.id.rope_image)
    // Pixels per dp, so the jitter offsets scale with screen density.
    private val density: Float
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        density = context.resources.displayMetrics.density
        LayoutInflater.from(context).inflate(R.layout.view_tug_of_war_rope, this, true)
    }

    // X offset in pixels where the last cycle started its slide; it only changes when a cycle
    // ends.
    private var ropePosition = 0f
    // X offset in pixels from the view centre that the next slide moves toward; setPosition writes
    // it.
    private var nextPosition = 0f

    fun createRopeAnimation(): Animation {
        // nextInt excludes its upper bound, so the jitter is -3 to 2 dp.
        val xVibration = Random.nextInt(-3, 3) * density
        val yVibration = Random.nextInt(0, 1) * density
        val vibrationAnimation = TranslateAnimation(0f, xVibration, 0f, yVibration).apply {
            duration = 200

        }

        val movementAnimation = TranslateAnimation(ropePosition, nextPosition, 0f, 0f).apply {
            duration = 200
        }

        // Passing true makes both translations share the set's accelerate-decelerate interpolator,
        // and they run at the same time.
        return AnimationSet(true).apply {
            addAnimation(vibrationAnimation)
            addAnimation(movementAnimation)
            interpolator = AccelerateDecelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                 //   Not implemented
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The image tilts only when the move exceeds 10% of the width. For example,
                    // with a width of 1000 px, a move from 0 to 200 is more than 100, so the
                    // right-leaning rope is shown.
                    if ((nextPosition - ropePosition) > (width * 0.1)) {
                        ropeImage.setImageResource(R.drawable.tug_of_war_rope_right)
                    } else if ((nextPosition - ropePosition) < (width * -0.1)) {
                        ropeImage.setImageResource(R.drawable.tug_of_war_rope_left)
                    } else {
                        ropeImage.setImageResource(R.drawable.tug_of_war_rope)
                    }
                    // The next cycle is built before ropePosition is updated, so its slide still
                    // starts from the previous value.
                    ropeImage.startAnimation(createRopeAnimation())
                    ropePosition = nextPosition
                }

                override fun onAnimationStart(animation: Animation?) {
                    //   Not implemented
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ropeImage.startAnimation(createRopeAnimation())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ropeImage.clearAnimation()
    }

    fun setPosition(percent: Float) {
        // This maps a share of 0..1 to an offset from the centre. For example, with a width of
        // 1000 px, 0.5 gives 0 and 0.7 gives 200 px. It reads the current width, so calling it
        // before layout gives 0.
        nextPosition = width * (percent - 0.5f)
    }
}
