/*
 * Builds the looping hop played on a power-up view. A scale animator from resources runs together
 * with a short upward jump and drop, and a listener restarts the combined set each time it ends
 * until it is cancelled.
 */
package com.drabenex.preguntados.ui.game.question.powerups

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import com.drabenex.preguntados.R

object PowerUpAnimation {

    /**
     * This is about one frame at 60 frames per second, and the durations below are counted in
     * frames.
     */
    private const val millisecondsPerFrame = 16L

    @JvmStatic
    @SuppressLint("ObjectAnimatorBinding")
    fun jumpAnimator(view: View, context: Context): Animator {
        // Pivots at the bottom edge so any vertical scaling keeps that edge fixed. The height is
        // read now, so it is 0 if the view has not been laid out yet.
        view.pivotY = view.height.toFloat()

        val scale: Animator = AnimatorInflater
            .loadAnimator(
                context,
                R.animator.scale_power_up_animator
            )

        // This value is in dp and is converted to pixels below, so at density 2 the view rises 20
        // px.
        val jumpDistance = -10f

        val jump: Animator = AnimatorSet()
            .apply {
                // The view moves up over 288 ms after a 64 ms delay, then back to 0 over 224 ms,
                // for 576 ms in all. Each ObjectAnimator has only an end value, so it starts from
                // the current translationY.
                playSequentially(
                    ObjectAnimator
                        .ofFloat(
                            view,
                            "translationY",
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                jumpDistance,
                                view.resources.displayMetrics
                            )
                        )
                        .setDuration(millisecondsPerFrame * 18)
                        .apply { startDelay = millisecondsPerFrame * 4 },
                    ObjectAnimator
                        .ofFloat(
                            view,
                            "translationY",
                            0f
                        )
                        .setDuration(millisecondsPerFrame * 14)
                )
            }

        return AnimatorSet()
            .apply {
                playTogether(
                    scale,
                    jump
                )
                addListener(object :
                    AnimatorListenerAdapter() {

                    private var canceled = false

                    override fun onAnimationCancel(animation: Animator) {
                        canceled = true
                    }

                    // Restarting here makes the set loop. After cancel, end still fires, and
                    // start() then calls onAnimationStart, which sets the duration to 0. Pausing
                    // and removing the listeners then stops further restarts.
                    override fun onAnimationEnd(animation: Animator) {
                        animation.start()
                        if (canceled) {
                            animation.pause()
                            animation.removeAllListeners()
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        if (canceled) {
                            animation.duration = 0
                        }
                    }
                })
            }
    }
}
