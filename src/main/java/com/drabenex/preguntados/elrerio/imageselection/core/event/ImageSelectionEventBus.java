/*
 * In-memory bus for image-selection events. publish pushes any DomainEvent into one
 * PublishSubject, and each observe method returns that stream narrowed to one event type by a
 * filter and a cast. Because it is a PublishSubject, an event reaches only the observers already
 * subscribed when it is published.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectionEventBus {

    private final PublishSubject<DomainEvent> eventSubject;


    public ImageSelectionEventBus() {
        PublishSubject<DomainEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<DomainEvent>()");
        this.eventSubject = subject;
    }

    public final Observable<SelectionFinished> observeSelectionFinished() {
        // The filter runs before the map, so the cast in SelectionFinishedMapper only ever sees
        // SelectionFinished.
        Observable<SelectionFinished> observable = this.eventSubject.filter(SelectionFinishedFilter.INSTANCE).map(SelectionFinishedMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "eventSubject.filter { it\u2026it as SelectionFinished }");
        return observable;
    }

    public final Observable<SelectionUpdated> observeSelectionUpdated() {
        Observable<SelectionUpdated> observable = this.eventSubject.filter(SelectionUpdatedFilter.INSTANCE).map(SelectionUpdatedMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "eventSubject.filter { it\u2026 it as SelectionUpdated }");
        return observable;
    }

    public final void publish(DomainEvent domainEvent) {
        Intrinsics.checkParameterIsNotNull(domainEvent, "domainEvent");
        this.eventSubject.onNext(domainEvent);
    }
}
