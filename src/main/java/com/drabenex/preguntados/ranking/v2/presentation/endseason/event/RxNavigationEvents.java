/*
 * Carries navigation events from whoever emits them to subscribers, through one PublishSubject
 * that notify and observe share.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxNavigationEvents {

    private final PublishSubject<NavigationEvent> publishSubject;

    public RxNavigationEvents() {
        PublishSubject<NavigationEvent> subject = PublishSubject.create();
        this.publishSubject = subject;
    }

    /**
     * Subscribers get only events sent after they subscribed, because a PublishSubject keeps no
     * earlier ones.
     */
    public final void notify(NavigationEvent gameChangeEvent) {
        this.publishSubject.onNext(gameChangeEvent);
    }

    public final Observable<NavigationEvent> observe() {
        return this.publishSubject;
    }
}
