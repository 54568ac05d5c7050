package com.drabenex.preguntados.ranking.v2.presentation.endseason;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.NavigationEvent;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.ObserveNavigationEvents;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import k.a.j0.CompositeDisposable;
import k.a.r0.DisposableKt;
import k.a.r0.SubscribersKt;

import m.Unit;
import m.f0.c.Function0;
import m.f0.c.Function1;
import m.f0.d.Intrinsics;
import m.f0.d.Lambda;

/**
 * Turns the ObserveNavigationEvents stream into a SingleLiveEvent the activity can observe.
 */
public final class EndSeasonViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SingleLiveEvent<NavigationEvent> navigationAction = new SingleLiveEvent<>();

    public EndSeasonViewModel(ObserveNavigationEvents observeNavigationEvents) {
        Intrinsics.checkParameterIsNotNull(observeNavigationEvents, "observeNavigationEvents");
        // Subscribes in the constructor, so events are captured from creation on. The 3 leaves the
        // onError and onComplete handlers at their defaults, so only the next-value handler is
        // given. Errors are logged by logOnError upstream. The subscription lives in
        // compositeDisposable.
        DisposableKt.addTo(SubscribersKt.subscribeBy$default(SchedulerExtensionsKt.onDefaultSchedulers(SchedulerExtensionsKt.logOnError(observeNavigationEvents.invoke())),
                                                             (Function1) null,
                                                             (Function0) null,
                                                             new NavigationEventObserver(), 3,
                                                             (Object) null),
                                   this.compositeDisposable);
    }

    /**
     * Skips the post when the value equals the current one. For example, GO_TO_NEXT_LEAGUE emitted
     * twice in a row is posted only once.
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
        // Ends the navigation subscription so the stream cannot post into a cleared model.
        this.compositeDisposable.dispose();
    }

    private final class NavigationEventObserver extends Lambda implements Function1 {
        NavigationEventObserver() {
            super(1);
        }

        public final void onNavigationEvent(NavigationEvent navigationEvent) {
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
