/*
 * Shows a coming-soon feature's icon and a live countdown clock. setViewModel sets the icon and
 * starts the CountdownTimer. The timer's timeLeft stream is subscribed when the view attaches to a
 * window and cleared when it detaches, and updates reach the clock on the main thread. The file
 * also defines animateBounceIn, a two-stage scale animation that playBounceIn wraps as a
 * Completable; PlayElreRioView uses it as well.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.treasuremine.databinding.ViewComingSoonFeatureBinding
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer

import io.reactivex.rxjava3.kotlin.addTo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.core.Completable

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ComingSoonFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewComingSoonFeatureBinding =
        ViewComingSoonFeatureBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The timer is created lazily by whichever of startCountdown or onAttachedToWindow runs first.
     * Both use the same instance, so the countdown that is started is the one the clock observes.
     */
    private val countdownTimer: CountdownTimer by lazy { CountdownTimer() }
    /**
     * Holds the clock subscription between attach and detach. clear() is used rather than
     * dispose(), so the container can still accept a new subscription when the view is attached
     * again.
     */
    private val subscriptions = CompositeDisposable()

    fun startCountdown(remainingTimeInSeconds: Long) {
        countdownTimer.start(remainingTimeInSeconds)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        bindCountdownClock()
    }

    /**
     * Each attach adds a fresh subscription. Because detach clears the container, only one
     * subscription is live at a time as long as attach and detach alternate.
     */
    private fun bindCountdownClock() {
        countdownTimer.timeLeft
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Keeps clock updates off a view that has already left the window.
                if (isAttachedToWindow) {
                    binding.comingSoonFeatureClock.setRemainingSeconds(it.toSeconds())
                }
            }
            .addTo(subscriptions)
    }

    override fun onDetachedFromWindow() {
        // The subscription is cleared before super.onDetachedFromWindow, so clock updates stop
        // before the view finishes detaching.
        subscriptions.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Nothing animates until the Completable is subscribed. It completes from the end callback of
     * the final scale-settle stage.
     */
    fun playBounceIn() = Completable.create { emitter ->
        animateBounceIn { emitter.onComplete() }
    }

    fun setViewModel(viewModel: ComingSoonFeatureViewModel) {
        binding.comingSoonFeatureIcon.setImageResource(viewModel.iconRes)
        startCountdown(viewModel.remainingTimeInSeconds)
    }

}

/**
 * Worked example: the scale snaps to 0, grows to 1.1 over 250 ms, then settles to 1.0 over 100 ms,
 * so onAnimationEnded runs after about 350 ms. Because the scale is reset to zero first, a
 * repeated call restarts the animation from invisible.
 */
fun View.animateBounceIn(onAnimationEnded: () -> Unit) {
    this.scaleX = 0f
    this.scaleY = 0f
    this.animate()
        .scaleX(1.1f)
        .scaleY(1.1f)
        .setDuration(250)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { settleScale(onAnimationEnded) }
        .start()
}

private fun View.settleScale(onAnimationEnded: (() -> Unit)?) {
    this.animateScaleToOne(100, onAnimationEnded)
}

/**
 * Only end values are given, so both animators start from the view's current scale, which is 1.1
 * after the first stage. The AnimatorSet duration applies to both children. Android also calls
 * onAnimationEnd after a cancel.
 */
private fun View.animateScaleToOne(duration: Long, onAnimationEnded: (() -> Unit)?) {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.0f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.0f)

    with(AnimatorSet().setDuration(duration)) {
        interpolator = AccelerateDecelerateInterpolator()
        playTogether(scaleX, scaleY)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnded?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit

        })
        start()
    }
}
