/*
 * Turns power-up button clicks into PowerUp events on a shared PowerUpEvents bus and keeps the
 * button's displayed value in step. A paid click publishes the event and, for RIGHT_ANSWER, shows
 * the value one lower. A later right-answer failure event on the bus makes the view restore its
 * value. viewAttached must run before any failure can be seen, and viewDetached drops that
 * subscription.
 */
package com.drabenex.preguntados.questionwidgets.presentation.powerup.button

import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUp
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpViewType


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo

class PowerUpButtonPresenter(
    view: PowerUpButtonContract.View,
    private val powerUpEvents: PowerUpEvents
) : PowerUpButtonContract.Presenter {

    /**
     * Held weakly so the presenter does not keep a detached view alive; each view call is skipped
     * once the view is collected.
     */
    private var viewWeakReference = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()

    override fun powerUpClicked(powerUpViewType: PowerUpViewType, value: Int) {
        val event = createPowerUpEvent(powerUpViewType, value)
        powerUpEvents.notify(event)
        // Runs after notify, so the display drops only once the event is sent. For example,
        // RIGHT_ANSWER with value 3 shows 2, and value 0 leaves the display unchanged.
        decreaseRightAnswerValue(powerUpViewType, value)
    }

    override fun freePowerUpClicked(powerUpViewType: PowerUpViewType) {
        val event = createFreePowerUpEvent(powerUpViewType)
        // A free RIGHT_ANSWER yields null, so nothing is published.
        event?.let { powerUpEvents.notify(it) }
    }

    override fun viewAttached() {
        val observable = powerUpEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(RightAnswerFailureFilter)
        // Subscribes with error and next handlers only (mask 2 leaves the completion handler at its default)
        observable
            .subscribeBy(onError = this::ignoreError, onNext = this::restoreViewValue)
            .addTo(compositeDisposable)
    }

    override fun viewDetached() {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // viewAttached can subscribe again.
        compositeDisposable.clear()
    }

    private fun createPowerUpEvent(type: PowerUpViewType, value: Int): PowerUpEvent.PowerUpClicked {
        return PowerUpEvent.PowerUpClicked(
            when (type) {
                PowerUpViewType.RIGHT_ANSWER -> PowerUp.RightAnswer(value)
                PowerUpViewType.BOMB -> PowerUp.Bomb(value)
            }
        )
    }

    private fun createFreePowerUpEvent(type: PowerUpViewType): PowerUpEvent.PowerUpClicked? {
        return when (type) {
            PowerUpViewType.RIGHT_ANSWER -> null
            PowerUpViewType.BOMB -> PowerUpEvent.PowerUpClicked(PowerUp.Bomb())
        }
    }

    private fun decreaseRightAnswerValue(
        type: PowerUpViewType,
        value: Int
    ) {
        viewWeakReference.get()?.apply {
            if (type == PowerUpViewType.RIGHT_ANSWER && value > 0) {
                setValue(value - 1)
            }
        }
    }

    private fun restoreViewValue(powerUpEvent: PowerUpEvent) {
        viewWeakReference.get()?.apply {
            restoreValue()
        }
    }

    /**
     * Errors are swallowed, but by Rx rules the stream still ends, so no further restores arrive
     * until the next viewAttached.
     */
    private fun ignoreError(error: Throwable) {
        //Left blank intentionally
    }

    private object RightAnswerFailureFilter : Predicate<PowerUpEvent> {
        override fun test(t: PowerUpEvent): Boolean {
            return t.isARightAnswerFailure()
        }
    }
}
