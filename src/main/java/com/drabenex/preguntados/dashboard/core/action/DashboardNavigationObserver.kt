/*
 * Listens on the event bus for "navigation" events and hands each event's payload to the dashboard
 * state service. Before an event is handled, a dashboard state marked pending enter is tracked as
 * an enter, reset and made trackable, so the enter is reported ahead of that navigation. Errors
 * are caught per event, so one bad event or a failed tracking step does not end the subscription.
 */
package com.drabenex.preguntados.dashboard.core.action

import com.drabenex.preguntados.dashboard.core.service.DashboardState
import com.drabenex.preguntados.dashboard.core.service.DashboardStateService
import com.drabenex.preguntados.dashboard.core.service.DashboardTracker
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.functions.Predicate

class DashboardNavigationObserver(
    private val dashboardStateService: DashboardStateService,
    private val dashboardTracker: DashboardTracker,
    private val eventBus: EventBus
) {

    /**
     * Each call starts a separate subscription to the bus.
     */
    fun observe() {
        subscribeToNavigation(eventBus.observe())
    }

    private fun subscribeToNavigation(events: Observable<EventBusEvent>): Disposable {
        // A failed pending-enter step drops only that event, and a failing state update completes
        // quietly, so neither reaches onError.
        return events
            .filter(NavigationEventPredicate)
            .flatMap { event ->
                trackPendingEnter()
                    .andThen(Observable.just(event))
                    .doOnError(this::logError)
                    .onErrorResumeNext { Observable.empty<EventBusEvent>() }

            }.flatMapCompletable { event -> Completable.defer {
                val source = event.payload.getString("source")!!
                // source and destination are required: a missing one throws, which drops only this
                // event. source_name may be null.
                val sourceName = event.payload.getString("source_name")
                val destination = event.payload.getString("destination")!!
                // Missing flags default to false.
                val sourceBadge = event.payload.getBoolean("source_badge") ?: false
                val tracksExit = event.payload.getBoolean("tracks_exit") ?: false

                dashboardStateService.onNavigationEvent(
                    source,
                    sourceName,
                    destination,
                    sourceBadge,
                    tracksExit
                )
                }.doOnError(this::logError).onErrorComplete()
            }.subscribeBy(onError = this::logError)
    }

    /**
     * When the state is not pending enter, nothing is tracked and this just completes.
     */
    private fun trackPendingEnter(): Completable {
        return dashboardStateService.getState()
            .filter(PendingEnterPredicate)
            .flatMapCompletable { state ->
                Completable.fromAction {
                    dashboardTracker.trackEnter(state)
                    // Reset and makeTrackable run only after trackEnter returns; if trackEnter
                    // throws, neither runs and the navigation event is dropped.
                    dashboardStateService.resetForEnter()
                    dashboardStateService.makeTrackable()
                }
            }
    }

    private fun logError(throwable: Throwable) {
        // Errors are swallowed without logging.
    }

    private object NavigationEventPredicate : Predicate<EventBusEvent> {

        override fun test(t: EventBusEvent): Boolean = t.type == "navigation"
    }

    private object PendingEnterPredicate : Predicate<DashboardState> {

        override fun test(t: DashboardState): Boolean = t.isPendingEnter()
    }
}
