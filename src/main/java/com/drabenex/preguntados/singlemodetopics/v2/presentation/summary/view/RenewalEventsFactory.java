/*
 * A process-wide holder of a single PublishSubject of renew events, created once in the static
 * initializer. Both getters return that same object: one typed as a Subject for publishing, the
 * other as an Observable for subscribing.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class RenewalEventsFactory {

    public static final RenewalEventsFactory INSTANCE = new RenewalEventsFactory();
    /**
     * A PublishSubject delivers only events emitted after a subscriber attaches; earlier events
     * are not replayed.
     */
    private static final PublishSubject<RenewEvent> renewalEventsSubject;

    static {
        PublishSubject<RenewEvent> create = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<RenewEvent>()");
        renewalEventsSubject = create;
    }

    private RenewalEventsFactory() {
    }

    public final Subject<RenewEvent> getRenewalEventsSubject() {
        return (Subject) renewalEventsSubject;
    }

    public final Observable<RenewEvent> getRenewalEventsObservable() {
        return (Observable) renewalEventsSubject;
    }
}
