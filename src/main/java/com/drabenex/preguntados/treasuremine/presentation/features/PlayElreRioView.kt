/*
 * A view wrapping a play button, inflated with view binding. Callers can attach or clear a click
 * handler and show or hide a badge on the button. Its entrance runs in two stages. First the whole
 * view bounces in using animateBounceIn from ComingSoonFeatureView.kt. When that ends, the button
 * itself bounces in the same way. The returned Completable completes only after the second stage.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.treasuremine.databinding.ViewPlayElrerioBinding

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter

internal class PlayElreRioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlayElrerioBinding =
        ViewPlayElrerioBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Passing null removes the listener so the button stops responding. A non-null lambda is
     * wrapped so the clicked View argument is dropped.
     */
    fun setOnPlayClickListener(onPlayClick: (() -> Unit)?) {
        if (onPlayClick == null) {
            binding.playElreRioButton.setOnClickListener(null)
        } else {
            binding.playElreRioButton.setOnClickListener { onPlayClick() }
        }
    }

    fun showNotification() {
        binding.playElreRioButton.showBadge(1)
    }

    fun hideNotification() {
        binding.playElreRioButton.hideBadge()
    }

    /**
     * The lambda runs on each subscription, so every subscriber restarts both stages from scale
     * zero. The emitter is only ever completed, never errored.
     */
    fun playBounceIn(): Completable = Completable.create { emitter ->
        this.animateBounceIn { onAnimationEnded(emitter) }
    }

    /**
     * Starts the button's own bounce once the outer view has settled to scale 1.0. Completion
     * waits for the button's settle stage.
     */
    private fun onAnimationEnded(emitter: CompletableEmitter) {
        binding.playElreRioButton.animateBounceIn { emitter.onComplete() }
    }

}

private fun View.bounceIn(onAnimationEnded: () -> Unit) {
    scaleX = 0f
    scaleY = 0f
    animate()
        .scaleX(1.1f)
        .scaleY(1.1f)
        .setDuration(250)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { settleScale(onAnimationEnded) }
        .start()
}

private fun View.settleScale(onAnimationEnded: (() -> Unit)?) {
    animateScaleToNormal(100L, onAnimationEnded)
}

private fun View.animateScaleToNormal(duration: Long, onAnimationEnded: (() -> Unit)?) {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f)

    AnimatorSet()
        .setDuration(duration)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(scaleX, scaleY)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnded?.invoke()
                }
            })
        }.start()
}
