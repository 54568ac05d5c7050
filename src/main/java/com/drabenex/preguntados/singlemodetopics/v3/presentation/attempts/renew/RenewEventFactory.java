/*
 * Keeps one shared PublishSubject of RenewEvent, created once in the static initializer, and hands
 * it out both as an Observable for listeners and as a Subject for emitters. Listeners get only the
 * events pushed after they subscribe.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.renew;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RenewEventFactory {

    private static final PublishSubject<RenewEvent> viewEventSubject;
    public static final RenewEventFactory INSTANCE;

    private RenewEventFactory(){
    }

    public final Observable<RenewEvent> getRenewalEventsObservable() {
        return viewEventSubject;
    }

    public final Subject<RenewEvent> getRenewalEventsSubject() {
        return viewEventSubject;
    }

    static {
        RenewEventFactory factory = new RenewEventFactory();
        INSTANCE = factory;
        PublishSubject<RenewEvent> subject = PublishSubject.create();
        viewEventSubject = subject;
    }
}
