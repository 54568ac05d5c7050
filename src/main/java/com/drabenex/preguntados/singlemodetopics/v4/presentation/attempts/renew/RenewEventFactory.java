/*
 * Holds one process-wide PublishSubject of RenewEvent and hands it out two ways: as a Subject for
 * code that emits and as an Observable for code that listens. Both getters return the same object,
 * so emitters and listeners share one stream. Listeners receive only events emitted after they
 * subscribe.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RenewEventFactory {

    public static final RenewEventFactory INSTANCE = new RenewEventFactory();
    private static final PublishSubject<RenewEvent> viewEventSubject = PublishSubject.create();

    private RenewEventFactory() {}

    public final Observable<RenewEvent> getRenewalEventsObservable() {
        return viewEventSubject;
    }

    public final Subject<RenewEvent> getRenewalEventsSubject() {
        return viewEventSubject;
    }
}
