/*
 * Keeps one persisted dashboard state current by running read-modify-write cycles against the
 * repository. Each cycle reads the saved state, or a fresh default when none is stored, changes it
 * in place and saves it back. Event bus events and placement updates trigger these cycles through
 * subscriptions opened in the constructor, and public methods trigger them for navigation and for
 * entering or leaving the dashboard. Errors in the self-subscribed chains go to a handler that
 * does nothing.
 */
package com.drabenex.preguntados.dashboard.core.service

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Each update chain is an independent read-modify-write with no coordination between chains, so
 * the order of saves follows the order in which the chains complete.
 */
class DashboardStateService(
    placementsObserver: Observable<PlacementsModule.Placements>,
    eventBus: EventBus,
    private val repository: DashboardStateRepository,
    private val timeStampService: TimeStampService
) {

    /**
     * These subscriptions start as soon as the object is built. Their disposables are not kept, so
     * they stay active for as long as the sources keep emitting.
     */
    init {
        observeEventBus(eventBus)
        observePlacements(placementsObserver)
    }

    fun getState(): Single<DashboardState> {
        // The default state is built on every call, even when a stored state exists. It is only
        // persisted once some update saves it.
        return repository.getState().defaultIfEmpty(createDefaultState())
    }

    private fun createDefaultState(): DashboardState {
        return DashboardState(
            tab = "dashboard",
            source = "open_app",
            time = null,
            sourceName = null,
            originalDestination = null,
            hasBadge = false,
            banner = null,
            pills = null,
            popupGames = null,
            eventsGames = null,
            trackable = true,
            suspended = false
        )
    }

    /**
     * Under RxJava rules, an error that reaches a subscriber also ends that subscription, so that
     * stream processes no further events.
     */
    private fun logError(e: Throwable) {
        // Errors are ignored
    }

    private fun observePlacements(observable: Observable<PlacementsModule.Placements>) {
        // Each placements emission starts its own cycle that replaces all three name sets. The
        // cycles are merged, so they can overlap.
        observable.flatMapCompletable { placements ->
            getState()
                .map { dashboardState ->
                    dashboardState.popupGames = placements.gameModes.map { gameModeToName(it) }.toMutableSet()
                    dashboardState.eventsGames = placements.events.map { eventToName(it) }.toMutableSet()
                    dashboardState.pills = placements.pills.map { pillToName(it) }.toMutableSet()
                    dashboardState
                }
                .flatMapCompletable { repository.save(it) }
        }
            .subscribeBy(onError = ::logError)
    }

    /**
     * Updates state only for events whose type equals eventName and that pass eventFilter. If
     * stateFilter rejects the current state, the chain completes without saving. For example,
     * app_in_foreground does nothing once time is set.
     */
    private fun observeEvent(
        observable: Observable<EventBusEvent>,
        eventName: String,
        eventFilter: (event: EventBusEvent) -> Boolean = { true },
        stateFilter: (dashboardState: DashboardState) -> Boolean = { true },
        stateModifier: (dashboardState: DashboardState, payload: EventBusPayload) -> Unit
    ) {
        observable
            .filter { event -> event.type == eventName }
            .filter(eventFilter)
            .flatMapCompletable { event ->
                getState()
                    .filter(stateFilter)
                    .map { dashboardState -> stateModifier(dashboardState, event.payload); dashboardState }
                    .flatMapCompletable { repository.save(it) }
            }
            .subscribeBy(onError = ::logError)
    }

    /**
     * Subscribes itself, so the caller gets no completion or error signal.
     */
    fun makeTrackable() {
        getState()
            .map { dashboardState -> dashboardState.trackable = true; dashboardState }
            .flatMapCompletable { repository.save(it) }
            .subscribeBy(onError = { logError(it) })
    }

    /**
     * Unlike the other public methods, this one returns the Completable without subscribing, so
     * nothing is read or saved until the caller subscribes.
     */
    fun onNavigationEvent(
        source: String,
        sourceName: String?,
        destination: String,
        hasBadge: Boolean,
        trackable: Boolean
    ): Completable {
        return getState()
            .map { dashboardState ->
                dashboardState.source = source
                dashboardState.sourceName = sourceName
                dashboardState.destination = destination
                dashboardState.hasBadge = hasBadge
                dashboardState.trackable = trackable
                dashboardState
            }
            .flatMapCompletable { repository.save(it) }
    }

    /**
     * Clears the per-visit fields and stamps a new time. tab, destination and trackable keep their
     * stored values.
     */
    fun resetForEnter() {
        getState()
            .map { dashboardState ->
                dashboardState.suspended = false
                dashboardState.source = null
                dashboardState.sourceName = null
                dashboardState.hasBadge = false
                dashboardState.banner = null
                dashboardState.pills = null
                dashboardState.popupGames = null
                dashboardState.eventsGames = null
                dashboardState.time = timeStampService.nextTimeStamp()
                dashboardState
            }
            .flatMapCompletable { repository.save(it) }
            .subscribeBy(onError = ::logError)
    }

    /**
     * Moves the last destination into source. For example, destination "shop" becomes source
     * "shop" and destination becomes null. banner, pills and the game sets are kept.
     */
    fun resetForExit() {
        getState()
            .map { dashboardState ->
                dashboardState.suspended = false
                dashboardState.source = dashboardState.destination
                dashboardState.destination = null
                dashboardState.hasBadge = false
                dashboardState.time = timeStampService.nextTimeStamp()
                dashboardState
            }
            .flatMapCompletable { repository.save(it) }
            .subscribeBy(onError = ::logError)
    }

    /**
     * Each handler gets its own observe() call, so each one holds a separate subscription to the
     * bus.
     */
    private fun observeEventBus(bus: EventBus) {
        onAppInBackground(bus.observe())
        onAppInForeground(bus.observe())
        onBannerShown(bus.observe())
        onTabChanged(bus.observe())
        onPillsUpdated(bus.observe())
    }

    private fun onTabChanged(observable: Observable<EventBusEvent>) {
        // The event filter ensures tab_name is non-null before the modifier applies !! to it.
        observeEvent(observable,
            "tab_changed",
            { it.payload.getString("tab_name") != null },
            stateModifier = { dashboardState, payload ->
                dashboardState.tab = payload.getString("tab_name")!!
            })
    }

    private fun onAppInBackground(observable: Observable<EventBusEvent>) {
        observeEvent(observable,
            "app_in_background",
            stateModifier = { dashboardState, _ -> dashboardState.suspended = true })
    }

    private fun onAppInForeground(observable: Observable<EventBusEvent>) {
        // Fills time only while it is null, as it is in the default state. A time stamped by
        // resetForEnter or resetForExit is therefore not replaced.
        observeEvent(observable,
            "app_in_foreground",
            stateFilter = { dashboardState -> dashboardState.time == null },
            stateModifier = { dashboardState, payload ->
                dashboardState.time = payload.getLong("time")!!
                dashboardState.source = "open_app"
            })
    }

    private fun onBannerShown(observable: Observable<EventBusEvent>) {
        observeEvent(observable,
            "banner_shown",
            stateModifier = { dashboardState, payload ->
                dashboardState.banner = payload.getString("name")
            })
    }

    private fun onPillsUpdated(observable: Observable<EventBusEvent>) {
        observeEvent(observable,
            "pills_updated",
            stateModifier = { dashboardState, payload ->
                dashboardState.pills = payload.getStringList("pills")?.toHashSet() ?: hashSetOf()
            })
    }
}
