package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew;

import k.a.t;
import k.a.t0.c;
import k.a.t0.e_2;

/**
 * Both getters return the same static object, so events sent through the subject reach every
 * observable reader.
 */
public final class RenewEventFactory {

    public static final RenewEventFactory INSTANCE = new RenewEventFactory();
    private static final c<RenewEvent> viewEventSubject = c.d();

    private RenewEventFactory() {}

    public final t<RenewEvent> getRenewalEventsObservable() {
        return viewEventSubject;
    }

    public final e_2<RenewEvent> getRenewalEventsSubject() {
        return viewEventSubject;
    }
}
