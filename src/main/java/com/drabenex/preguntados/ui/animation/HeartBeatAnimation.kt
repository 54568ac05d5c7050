/*
 * Pulses a view between 96% and 100% of its size around its centre, without end. One
 * ScaleAnimation is built when the object is constructed, and start and resume reuse it. start and
 * stop set a flag that decides whether resume restarts the animation after pause. The listener
 * separately records whether the animation is actually playing.
 */
package com.drabenex.preguntados.ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class HeartBeatAnimation(val view: View) {

    private var isRunning: Boolean = false
    private var shouldBeRunning: Boolean = false

    val INITIAL_BUTTON_SCALE = 0.96f
    val FINAL_BUTTON_SCALE = 1f
    val SCALE_BUTTON_DURATION_MILLIS = 400

    /**
     * Declared after the scale and duration values because property initializers run top to
     * bottom; moved above them, createScaleAnimation would read zeros.
     */
    private var animation: Animation? = createScaleAnimation()

    init {
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                isRunning = false
            }

            override fun onAnimationStart(animation: Animation?) {
                isRunning = true
            }
        })
    }


    fun createScaleAnimation(): Animation {
        return ScaleAnimation(
            INITIAL_BUTTON_SCALE,
            FINAL_BUTTON_SCALE,
            INITIAL_BUTTON_SCALE,
            FINAL_BUTTON_SCALE,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            repeatMode = Animation.REVERSE
            // With REVERSE and INFINITE, one 400 ms pass grows from 0.96 to 1 and the next shrinks
            // back, so a full beat takes 800 ms.
            repeatCount = Animation.INFINITE
            duration = SCALE_BUTTON_DURATION_MILLIS.toLong()
        }
    }

    fun pause() {
        // Leaves shouldBeRunning untouched, so a later resume can restart the same animation.
        view.clearAnimation()
    }

    fun resume() {
        // Only restarts if start() was called earlier and stop() has not been called since.
        // Calling pause() before any start() leaves the view still.
        if (shouldBeRunning) {
            view.startAnimation(animation)
        }
    }

    fun start() {
        view.startAnimation(animation)
        shouldBeRunning = true
    }

    fun stop() {
        shouldBeRunning = false
        view.clearAnimation()
    }
}
