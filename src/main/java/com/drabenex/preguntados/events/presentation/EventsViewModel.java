/*
 * Loads placement events once, as soon as the view model is built, and exposes them to the UI as
 * mapped UI models. The load runs on the IO scheduler, and its results are delivered on the main
 * thread into a raw list, which a mapped LiveData turns into UI events. When an event is clicked,
 * the view model may record analytics, then informs the notifier, then posts a navigation command
 * that carries the event's deeplink. The one subscription is held in a field and disposed in
 * onCleared.
 */
package com.drabenex.preguntados.events.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.events.domain.action.FindPlacementsEventsAction;
import com.drabenex.preguntados.events.domain.model.PlacementEvent;
import com.drabenex.preguntados.events.domain.model.PlacementsEvents;
import com.drabenex.preguntados.events.domain.service.AnalyticsTracker;
import com.drabenex.preguntados.events.domain.service.EventsNotifier;
import com.drabenex.preguntados.events.presentation.mapper.EventMapper;
import com.drabenex.preguntados.events.presentation.model.NavigationCommand;
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;

public final class EventsViewModel extends ViewModel {

    private final FindPlacementsEventsAction findPlacementsEventsAction;
    private final EventMapper eventMapper;
    private final EventsNotifier eventsNotifier;
    private final AnalyticsTracker analyticsTracker;
    private Disposable disposable;
    /**
     * Holds the domain events exactly as loaded; it is written only from the main thread through
     * updatePlacementEvents.
     */
    private final MutableLiveData<List<PlacementEvent>> placementEventsList;
    private final LiveData<List<UiPlacementEvent>> placementEvents;
    private final SingleLiveEvent<NavigationCommand> navigationEvent;
    private final LiveData<NavigationCommand> navigation;

    public EventsViewModel(FindPlacementsEventsAction findPlacementsEventsAction,
                           EventMapper eventMapper,
                           EventsNotifier eventsNotifier,
                           AnalyticsTracker analyticsTracker) {
        super();
        this.findPlacementsEventsAction = findPlacementsEventsAction;
        this.eventMapper = eventMapper;
        this.eventsNotifier = eventsNotifier;
        this.analyticsTracker = analyticsTracker;
        placementEventsList = new MutableLiveData<>();
        // The mapper runs again on the main thread whenever the raw list gets a new value, so
        // observers only ever see UI models.
        placementEvents = Transformations.map(placementEventsList, this.eventMapper::toUiPlacementEvents);
        navigationEvent = new SingleLiveEvent<>();
        // Exposes the same object under the read-only LiveData type, so the UI cannot post
        // navigation itself.
        navigation = navigationEvent;

        // Starting the load here means each view model instance loads once; there is no other
        // entry point that reloads.
        loadPlacementEvents();
    }

    private void updatePlacementEvents(PlacementsEvents placementsEvents) {
        // setValue must run on the main thread, which the observeOn(mainThread) in
        // loadPlacementEvents ensures; each emission replaces the whole list.
        placementEventsList.setValue(placementsEvents.getEvents());
    }

    private void loadPlacementEvents() {
        Observable<PlacementsEvents> eventsList = findPlacementsEventsAction.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Completion needs no handling
        disposable = SubscribersKt.subscribeBy(eventsList,
                throwable -> {
                    // onError does nothing, so after a failure the list keeps whatever value it
                    // had, or none if nothing arrived.
                    onError(throwable);
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                placementsEvents -> {
                    updatePlacementEvents(placementsEvents);
                    return Unit.INSTANCE;
                });
    }

    private void onError(Throwable throwable) {
        // Loading errors are ignored
    }

    public LiveData<NavigationCommand> getNavigation() {
        return navigation;
    }

    public LiveData<List<UiPlacementEvent>> getPlacementEvents() {
        return placementEvents;
    }

    @Override
    protected void onCleared() {
        // Disposing stops a load still in flight, so no result is delivered after the view model
        // is cleared.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    public void onPlacementEventClicked(UiPlacementEvent uiEvent) {
        // Analytics are recorded only for events that carry the tracksClick flag.
        if (uiEvent.getTracksClick()) {
            analyticsTracker.trackEventClicked(uiEvent.getName(), uiEvent.getDeeplink());
        }
        // The notifier is called for every click, whatever the tracking flag, and before the
        // navigation command is posted.
        eventsNotifier.notifyPlacementNavigation(
                uiEvent.getName(),
                uiEvent.getDeeplink(),
                uiEvent.getNotificationsCount(),
                uiEvent.getTracksExit());
        navigationEvent.setValue(new NavigationCommand(uiEvent.getDeeplink()));
    }
}
