/*
 * Holds a screen's placement events and turns clicks on them into notifications, analytics and
 * navigation commands. Construction starts a load and, for users in onboarding, an event-bus
 * subscription that refreshes the list. Both streams deliver to onPlacementsEventsReceived, which
 * feeds a LiveData that is mapped to UI models. Errors from either stream go to the analytics
 * tracker. Both subscriptions are disposed in onCleared.
 */
package com.drabenex.preguntados.events.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.events.domain.action.FindPlacementsEventsAction
import com.drabenex.preguntados.events.domain.action.UpdatePlacementsEventsAction
import com.drabenex.preguntados.events.domain.model.PlacementEvent
import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import com.drabenex.preguntados.events.domain.repository.EventInitializedService
import com.drabenex.preguntados.events.domain.service.AnalyticsTracker
import com.drabenex.preguntados.events.domain.service.EventsNotifier
import com.drabenex.preguntados.events.domain.service.OnboardingService
import com.drabenex.preguntados.events.presentation.common.mapper.EventMapper
import com.drabenex.preguntados.events.presentation.common.model.NavigationCommand
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEventStatus

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class EventsViewModel constructor(
    private val findPlacementsEventsAction: FindPlacementsEventsAction,
    private val updatePlacementsEventsAction: UpdatePlacementsEventsAction,
    private val eventMapper: EventMapper,
    private val eventsNotifier: EventsNotifier,
    private val analyticsTracker: AnalyticsTracker,
    private val onboardingService: OnboardingService,
    initializedService: EventInitializedService,
    private val eventBus: EventBus
) : ViewModel() {

    private val placementEventsList: MutableLiveData<List<PlacementEvent>> = MutableLiveData()
    /**
     * The mapper applies a non-null assertion to each value, so posting null would throw once this
     * is observed.
     */
    val placementEvents: LiveData<List<UiPlacementEvent>> = placementEventsList
        .map { eventMapper.toUiPlacementEvents(it!!) }

    private val navigationEvent = SingleLiveEvent<NavigationCommand>()
    val navigation: LiveData<NavigationCommand> = navigationEvent

    /**
     * Set by the latest loadPlacementsEvents call and read by isNotSubscribed to avoid a second
     * concurrent load.
     */
    private var disposable: Disposable? = null
    private var onboardingExpiredDisposable: Disposable? = null

    init {
        // The load is subscribed before markAsInitialized runs, but its data can arrive later.
        loadPlacementsEvents()
        subscribeToOnboardingEvents()
        initializedService.markAsInitialized()
    }

    override fun onCleared() {
        disposable?.dispose()
        onboardingExpiredDisposable?.dispose()

        super.onCleared()
    }

    /**
     * True before any list has been posted and after an empty list arrives.
     */
    fun isPlacementEventsEmpty() =
        placementEventsList.value == null || placementEventsList.value?.isEmpty() == true

    /**
     * True before the first load and after the load stream has completed, errored or been
     * disposed, so only a running load counts as subscribed.
     */
    fun isNotSubscribed() = disposable?.isDisposed ?: true

    fun subscribeToOnboardingEvents() {
        if (onboardingService.isUserInOnboarding()) {
            onboardingExpiredDisposable =
                observeOnboardingUpdates().subscribeBy(
                    onError = ::onError,
                    onNext = ::onPlacementsEventsReceived
                )
        }
    }

    fun onViewVisible() {
        // Reloads only when there is nothing to show and nothing is loading, for example after a
        // failed load.
        if (isPlacementEventsEmpty() && isNotSubscribed()) {
            loadPlacementsEvents()
        }
    }

    fun onPlacementEventClicked(uiEvent: UiPlacementEvent) {
        when (uiEvent.status) {
            UiPlacementEventStatus.BLOCKED -> onBlockedPlacementClicked()
            UiPlacementEventStatus.UNBLOCKED -> navigateToPlacement(uiEvent)
        }
    }

    private fun onBlockedPlacementClicked() {
        eventsNotifier.notifyPlacementBlockedClicked()
    }

    fun navigateToPlacement(uiEvent: UiPlacementEvent) {
        // Click tracking depends on the event, but the navigation notification and command are
        // always sent.
        if (uiEvent.tracksClick) {
            analyticsTracker.trackEventClicked(
                eventName = uiEvent.name,
                deeplink = uiEvent.deeplink
            )
        }
        eventsNotifier.notifyPlacementNavigation(
            eventName = uiEvent.name,
            deeplink = uiEvent.deeplink,
            sourceBadge = uiEvent.notificationsCount,
            tracksExit = uiEvent.tracksExit
        )
        // Assigned through value, so this call must happen on the main thread.
        navigationEvent.value = NavigationCommand(uiEvent.deeplink)
    }

    // Reloads the placements when onboarding finishes or an onboarding mission is collected
    fun observeOnboardingUpdates() = eventBus.observe()
        .filter { it.type == "onboarding_finished" || it.type == "onboarding_mission_collected" }
        .flatMapSingle { updatePlacementsEventsAction.invoke() }
        .subscribeOn(Schedulers.io())

    /**
     * Uses postValue because the onboarding stream has no observeOn and so emits off the main
     * thread.
     */
    fun onPlacementsEventsReceived(events: PlacementsEvents) {
        placementEventsList.postValue(events.events)
    }

    private fun onError(error: Throwable) {
        analyticsTracker.trackError(error)
    }

    fun loadPlacementsEvents() {
        // Each call replaces the stored disposable. Work runs on io and results arrive on the main
        // thread.
        disposable = findPlacementsEventsAction
            .execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = this::onError,
                onNext = this::onPlacementsEventsReceived
            )
    }
}
