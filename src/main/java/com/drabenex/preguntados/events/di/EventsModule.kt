/*
 * Wires the events feature by hand. Most factories build a fresh instance on every call. Only
 * eventViewFactoryMapper and initializedService are lazy singletons, so every caller gets the same
 * instance. The nested V4 object reuses the outer factories but backs its find action with
 * PlacementsModule.events instead of PlacementsModule.observable(). V4.preloadPlacements starts a
 * background placements update and, for users in onboarding, also sets up the onboarding-driven
 * update.
 */
package com.drabenex.preguntados.events.di

import android.content.Context
import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.events.domain.action.FindPlacementsEventsAction
import com.drabenex.preguntados.events.domain.action.UpdatePlacementsByOnboardingEventsOnPreInitializedEvents
import com.drabenex.preguntados.events.domain.action.UpdatePlacementsEventsAction
import com.drabenex.preguntados.events.domain.repository.AppPlacementEventsRepository
import com.drabenex.preguntados.events.domain.repository.EventInitializedService
import com.drabenex.preguntados.events.domain.repository.PlacementEventsRepository
import com.drabenex.preguntados.events.domain.service.AnalyticsTracker
import com.drabenex.preguntados.events.infrastructure.ApplicationEventsNotifier
import com.drabenex.preguntados.events.infrastructure.service.AmplitudeAnalyticsTracker
import com.drabenex.preguntados.events.infrastructure.service.EventsOnboardingService
import com.drabenex.preguntados.events.infrastructure.service.InMemoryInitializedService
import com.drabenex.preguntados.events.presentation.common.EventViewFactoryMapper
import com.drabenex.preguntados.events.presentation.common.EventsViewModel
import com.drabenex.preguntados.events.presentation.common.mapper.EventMapper
import com.drabenex.preguntados.events.presentation.v4.factory.EventViewFactoryV4
import com.drabenex.preguntados.onboarding.OnboardingModule
import io.reactivex.rxjava3.schedulers.Schedulers

object EventsModule {

    val eventViewFactoryMapper: EventViewFactoryMapper by lazy { createEventViewFactoryMapper() }
    /**
     * The same instance goes to every EventsViewModel and to the onboarding updater in V4.
     */
    val initializedService: EventInitializedService by lazy { createInitializedService() }

    fun createEventViewFactoryMapper(): EventViewFactoryMapper = EventViewFactoryMapper(EventViewFactoryV4())
    fun createInitializedService(): InMemoryInitializedService = InMemoryInitializedService()

    /**
     * Returns the lazy singleton, so all callers share one mapper built around an
     * EventViewFactoryV4.
     */
    internal fun provideEventViewFactoryMapper(): EventViewFactoryMapper = eventViewFactoryMapper

    /**
     * Each call builds a new view model with its own actions, mapper, notifier and tracker; only
     * initializedService is shared from this module.
     */
    internal fun provideViewModel(context: Context): EventsViewModel =
        EventsViewModel(
            createFindPlacementsEventsAction(),
            createUpdatePlacementsEventsAction(),
            createEventMapper(),
            createApplicationEventsNotifier(),
            provideAnalyticsTracker(),
            createEventsOnboardingService(context),
            initializedService,
            EventBusModule.getEventBus()
        )

    /**
     * A new tracker on each call, wrapping the track-event action from AnalyticsFactory.
     */
    fun provideAnalyticsTracker(): AnalyticsTracker = AmplitudeAnalyticsTracker(createTrackEvent())

    fun createEventMapper(): EventMapper = EventMapper()

    /**
     * A new notifier per call, each wrapping whatever EventBusModule.getEventBus returns.
     */
    fun createApplicationEventsNotifier(): ApplicationEventsNotifier = ApplicationEventsNotifier(EventBusModule.getEventBus())

    fun createEventsOnboardingService(context: Context): EventsOnboardingService =
        EventsOnboardingService(context, OnboardingModule)

    /**
     * This notifier is a separate instance from the one the view model receives directly.
     */
    fun createFindPlacementsEventsAction(): FindPlacementsEventsAction =
        FindPlacementsEventsAction(
            createPlacementEventsRepository(),
            createApplicationEventsNotifier()
        )

    /**
     * A fresh repository per call, so the find and update actions of one view model each hold
     * their own repository.
     */
    fun createPlacementEventsRepository(): PlacementEventsRepository =
        AppPlacementEventsRepository(PlacementsModule.observable(), PlacementsModule.updatePlacements())

    fun createTrackEvent(): TrackEvent = AnalyticsFactory.createTrackEventAction()

    fun createUpdatePlacementsEventsAction(): UpdatePlacementsEventsAction =
        UpdatePlacementsEventsAction(createPlacementEventsRepository())

    object V4 {

        // Here createFindPlacementsEventsAction resolves to the V4 version backed by
        // PlacementsModule.events, but createUpdatePlacementsEventsAction is still the outer one,
        // backed by PlacementsModule.observable().
        internal fun provideViewModel(context: Context): EventsViewModel =
            EventsViewModel(
                createFindPlacementsEventsAction(),
                createUpdatePlacementsEventsAction(),
                createEventMapper(),
                createApplicationEventsNotifier(),
                provideAnalyticsTracker(),
                createEventsOnboardingService(context),
                initializedService,
                provideEventBus()
            )

        fun createFindPlacementsEventsAction(): FindPlacementsEventsAction {
            return FindPlacementsEventsAction(
                createAppPlacementEventsRepository(),
                createApplicationEventsNotifier()
            )
        }

        // The return type is inferred as the concrete AppPlacementEventsRepository.
        fun createAppPlacementEventsRepository() =
            AppPlacementEventsRepository(PlacementsModule.events, PlacementsModule.updatePlacements())

        // @JvmStatic lets Java call EventsModule.V4.preloadPlacements(context) without going
        // through INSTANCE.
        @JvmStatic
        fun preloadPlacements(context: Context) {
            // Fire-and-forget: the update is subscribed on the Rx io scheduler and the returned
            // Disposable is dropped, so this method neither waits for nor cancels it.
            createUpdatePlacementsEventsAction()
                .invoke()
                .subscribeOn(Schedulers.io())
                .subscribe()

            // This runs right after subscribing, without waiting for the background update, and
            // builds a new EventsOnboardingService just for the check.
            if (createEventsOnboardingService(context).isUserInOnboarding()) {
                createUpdatePlacementsByOnboardingEvents().invoke()
            }
        }

        // Uses the module-wide initializedService, the same instance every EventsViewModel built
        // here receives.
        fun createUpdatePlacementsByOnboardingEvents(): UpdatePlacementsByOnboardingEventsOnPreInitializedEvents =
            UpdatePlacementsByOnboardingEventsOnPreInitializedEvents(
                provideEventBus(),
                initializedService,
                createUpdatePlacementsEventsAction()
            )

        // Delegates to EventBusModule, the same source the outer object uses.
        fun provideEventBus(): EventBus = EventBusModule.getEventBus()

    }


}
