package com.drabenex.preguntados.elrerio.imageselection.core.event

import ht.u_2
import ju.b_2

class ImageSelectionEventBus {

    /**
     * A var so reset can swap it; streams obtained before a reset keep the old subject.
     */
    private var eventSubject: b_2<DomainEvent> = createEventSubject()

    /**
     * Each call builds a new filtered stream over whichever subject is current at that moment.
     */
    fun observeSelectionFinished(): u_2<SelectionFinished> = eventSubject
        .filter { it is SelectionFinished }
        .map { it as SelectionFinished }

    fun observeSelectionUpdated(): u_2<SelectionUpdated> = eventSubject
        .filter { it is SelectionUpdated }
        .map { it as SelectionUpdated }

    fun publish(domainEvent: DomainEvent) {
        eventSubject.onNext(domainEvent)
    }

    // Replaces the subject so earlier subscribers stop receiving events
    fun reset() {
        eventSubject = createEventSubject()
    }

    fun createEventSubject(): b_2<DomainEvent> = b_2.c<DomainEvent>()
}
