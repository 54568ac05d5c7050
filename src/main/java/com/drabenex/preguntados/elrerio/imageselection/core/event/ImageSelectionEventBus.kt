/*
 * Carries domain events through a BehaviorSubject: publish pushes each event, and each observe
 * method returns a stream filtered and cast to one type. After reset, observe again to see later
 * events.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ImageSelectionEventBus {

    private var eventSubject: BehaviorSubject<DomainEvent> = createEventSubject()

    /**
     * BehaviorSubject replays only the latest event: if that was a SelectionUpdated, a new
     * subscriber here gets nothing until the next SelectionFinished.
     */
    fun observeSelectionFinished(): Observable<SelectionFinished> = eventSubject
        .filter { it is SelectionFinished }
        .map { it as SelectionFinished }

    fun observeSelectionUpdated(): Observable<SelectionUpdated> = eventSubject
        .filter { it is SelectionUpdated }
        .map { it as SelectionUpdated }

    fun publish(domainEvent: DomainEvent) {
        eventSubject.onNext(domainEvent)
    }

    // Replaces the subject so earlier subscribers stop receiving events
    fun reset() {
        eventSubject = createEventSubject()
    }

    fun createEventSubject(): BehaviorSubject<DomainEvent> = BehaviorSubject.create<DomainEvent>()
}
