/*
 * A layout for one available feature: an icon, a background, a play button that can show a badge,
 * and a clock that counts down while the feature is running. setViewModel fills in the images. It
 * wires the play click to record an analytics event and post the view model's open event on the
 * event bus. It also shows the clock and starts it, or hides it. The clock is fed by its own
 * CountdownTimer, whose stream the view subscribes to only while attached to a window.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.treasuremine.core.analytics.TreasureMineAnalytics
import com.drabenex.preguntados.treasuremine.databinding.ViewAvailableFeatureBinding
import com.drabenex.preguntados.treasuremine.infrastructure.di.TreasureMineModule
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

internal class AvailableFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAvailableFeatureBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so the module lookups happen only on first use: a play click for these two, and attach
     * or setViewModel for the timer.
     */
    private val eventBus: EventBus by lazy { EventBusModule.getEventBus() }
    private val analyticsTracker: TreasureMineAnalytics by lazy { TreasureMineModule.provideAnalytics() }
    private val countdownTimer: CountdownTimer by lazy { CountdownTimer() }

    private val subscriptions = CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer's stream keeps no past values, so ticks emitted while the view is detached are
        // never shown.
        subscribeToCountdown()
    }

    override fun onDetachedFromWindow() {
        // clear, not dispose, keeps the composite usable for the next attach.
        subscriptions.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Completes only after the whole view has bounced in and then the play button has bounced in.
     * The button's animation starts from the first animation's end callback.
     */
    fun playBounceIn(): Completable =
        Completable.create { emitter ->
            animateBounceIn {
                binding.availableFeaturePlay.animateBounceIn(emitter::onComplete)
            }
        }

    /**
     * Each call replaces the previous click listener, and a running clock restarts from the new
     * remaining time.
     */
    fun setViewModel(viewModel: AvailableFeatureViewModel, isRunning: Boolean) {
        updateClock(viewModel.remainingTimeInSeconds, isRunning)
        binding.availableFeatureIcon.setImageResource(viewModel.iconRes)
        binding.availableFeatureBody.setImageResource(viewModel.backgroundRes)
        binding.availableFeaturePlay.setOnClickListener {
            analyticsTracker.trackClickPlay(viewModel.placement)
            eventBus.notify(viewModel.openEvent)
        }
    }

    fun hideNotification() {
        binding.availableFeaturePlay.hideBadge()
    }

    fun showNotification() {
        // The badge always shows a count of 1.
        binding.availableFeaturePlay.showBadge(1)
    }

    private fun subscribeToCountdown() {
        countdownTimer.timeLeft
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skips ticks that reach the main thread after the view has already been detached.
                if (isAttachedToWindow) {
                    binding.availableFeatureClock.setRemainingSeconds(it.toSeconds())
                }
            }
            .addTo(subscriptions)
    }

    private fun updateClock(remainingSeconds: Long, isRunning: Boolean) {
        if (isRunning) {
            binding.availableFeatureClock.visibility = View.VISIBLE
            countdownTimer.start(remainingSeconds)
        } else {
            binding.availableFeatureClock.visibility = View.GONE
        }
    }
}
