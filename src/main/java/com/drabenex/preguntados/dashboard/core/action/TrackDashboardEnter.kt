package com.drabenex.preguntados.dashboard.core.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.dashboard.core.service.DashboardState
import com.drabenex.preguntados.dashboard.core.service.DashboardStateService
import com.drabenex.preguntados.dashboard.core.service.DashboardTracker
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * There are some signals that trigger the check for dispatching the dashboard entered analytic event:
 *
 * - Pills updated
 * - A banner was shown
 * - Placements received
 */
class TrackDashboardEnter(
    internal val dashboardStateService: DashboardStateService,
    private val dashboardTracker: DashboardTracker,
    private val eventBus: EventBus,
    private val placements: Observable<PlacementsModule.Placements>
) {

    operator fun invoke(): Disposable {
        val pillsReceived = eventBus.observe().filter(PillsUpdatedPredicate)
        val bannersReceived = eventBus.observe().filter(BannerShownPredicate)

        // The "ignored" item makes the check run at once even before any signal arrives.
        // firstElement keeps only the first complete state found, then stops listening.
        return Observable.merge(pillsReceived, bannersReceived, placements, Observable.just("ignored"))
            .flatMapMaybe(EventToStateMapper(this))
            .firstElement()
            .filter(FunctionPredicate(EnterEventPredicate::invoke))
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onComplete = {
                    dashboardStateService.makeTrackable()
                },
                onSuccess = { state ->
                    trackEnterAndReset(state)
                }
            )
    }

    /**
     * Tracks, then resets. makeTrackable is called only on the empty path.
     */
    private fun trackEnterAndReset(state: DashboardState) {
        dashboardTracker.trackEnter(state)
        dashboardStateService.resetForEnter()
    }

    private class EventToStateMapper(
        private val enter: TrackDashboardEnter
    ) : Function<Any, MaybeSource<out DashboardState>> {

        /**
         * The incoming item is ignored; each signal just re-reads the state and keeps it only when
         * pills, games and banner have all arrived.
         */
        override fun apply(t: Any): MaybeSource<DashboardState> {
            return enter.dashboardStateService.getState()
                .filter(FunctionPredicate(StateFilterFunction::invoke))
        }
    }

    private object EnterEventPredicate : (DashboardState) -> Boolean {

        override fun invoke(state: DashboardState): Boolean = state.isPendingEnter()
    }

    private object StateFilterFunction : (DashboardState) -> Boolean {

        override fun invoke(state: DashboardState): Boolean = TrackDashboardEnterKt.isDashboardReady(state)
    }

    private object BannerShownPredicate : Predicate<EventBusEvent> {

        override fun test(t: EventBusEvent): Boolean = t.type == "banner_shown"
    }

    private object PillsUpdatedPredicate : Predicate<EventBusEvent> {

        override fun test(t: EventBusEvent): Boolean = t.type == "pills_updated"
    }

    /**
     * Adapts a Kotlin function to RxJava's Predicate interface.
     */
    private class FunctionPredicate<T : Any>(private val function: (T) -> Boolean) : Predicate<T> {

        override fun test(t: T): Boolean = function(t)
    }
}
