/*
 * Holds one process-wide PublishSubject of RenewEvent and hands it out two ways: as a Subject for
 * code that emits renewal events, and as an Observable for code that only listens.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.renew;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class RenewalEventsFactory {

    public static final RenewalEventsFactory INSTANCE = new RenewalEventsFactory();

    /**
     * Created once in the static initializer and shared by both getters; as a PublishSubject, a
     * subscriber only receives events emitted after it subscribes.
     */
    private static final PublishSubject<RenewEvent> renewEvents;

    static {
        PublishSubject<RenewEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<RenewEvent>()");
        renewEvents = subject;
    }

    private RenewalEventsFactory() {
    }

    public final Observable<RenewEvent> getRenewalEventsObservable() {
        return renewEvents;
    }

    public final Subject<RenewEvent> getRenewalEventsSubject() {
        return renewEvents;
    }
}
