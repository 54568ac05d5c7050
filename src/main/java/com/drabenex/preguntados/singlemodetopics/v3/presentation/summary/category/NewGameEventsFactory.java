package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import e.b.r;
import e.b.r0.c_2;
import e.b.r0.f_2;

import f.e0.d.m;

/**
 * Both getters return the same single object, so events pushed through the subject reach every
 * subscriber of the observable.
 */
public final class NewGameEventsFactory {
    public static final NewGameEventsFactory INSTANCE = new NewGameEventsFactory();
    private static final c_2<NewGameEvent> viewEventSubject;

    static {
        c_2<NewGameEvent> subject = c_2.b();
        m.a(subject, "PublishSubject.create<NewGameEvent>()");
        viewEventSubject = subject;
    }

    private NewGameEventsFactory() {
    }

    public final r<NewGameEvent> getEventsObservable() {
        return viewEventSubject;
    }

    public final f_2<NewGameEvent> getEventsSubject() {
        return viewEventSubject;
    }
}
