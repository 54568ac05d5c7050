/*
 * Turns a stream of navigation events into a SingleLiveEvent that the end-season screen observes.
 * The constructor subscribes at once to the stream from ObserveNavigationEvents, wrapped with the
 * error-logging and default-scheduler helpers. The subscription is kept in a CompositeDisposable
 * that onCleared disposes. Each event is posted only when it differs from the value the live event
 * currently holds.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.NavigationEvent;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.ObserveNavigationEvents;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndSeasonViewModel extends ViewModel {
    /**
     * Owns the navigation subscription made in the constructor.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SingleLiveEvent<NavigationEvent> navigationAction = new SingleLiveEvent<>();

    public EndSeasonViewModel(ObserveNavigationEvents observeNavigationEvents) {
        Intrinsics.checkParameterIsNotNull(observeNavigationEvents, "observeNavigationEvents");
        // Subscribing during construction means events can arrive before the activity observes;
        // they are held in navigationAction until it does.
        DisposableKt.addTo(SchedulerExtensionsKt.onDefaultSchedulers(SchedulerExtensionsKt.logOnError(observeNavigationEvents.invoke())).subscribe(new NavigationEventObserver()::invoke),
                                   this.compositeDisposable);
    }

    /**
     * Compares against getValue(), the last value already applied on the main thread, because
     * postValue delivers later. For example, if it holds GO_TO_NEXT_LEAGUE and the same event
     * arrives, nothing is posted; GO_TO_LEAGUE_REWARD would be posted.
     */
    private final <T> void postIfChanged(SingleLiveEvent<T> singleLiveEvent, T t) {
        if (!Intrinsics.areEqual(singleLiveEvent.getValue(), t)) {
            singleLiveEvent.postValue(t);
        }
    }

    public final CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }

    public final SingleLiveEvent<NavigationEvent> getNavigationAction() {
        return this.navigationAction;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the navigation subscription so it does not outlive this view model.
        this.compositeDisposable.dispose();
    }

    private final class NavigationEventObserver extends Lambda implements Function1 {
        NavigationEventObserver() {
            super(1);
        }

        public final void onNavigationEvent(NavigationEvent navigationEvent) {
            // A null event makes Intrinsics throw here instead of reaching postIfChanged.
            Intrinsics.checkParameterIsNotNull(navigationEvent, "it");
            EndSeasonViewModel endSeasonViewModel = EndSeasonViewModel.this;
            endSeasonViewModel.postIfChanged(endSeasonViewModel.getNavigationAction(),
                                             navigationEvent);
        }

        @Override
        public Object invoke(Object obj) {
            onNavigationEvent((NavigationEvent) obj);
            return Unit.INSTANCE;
        }
    }
}
