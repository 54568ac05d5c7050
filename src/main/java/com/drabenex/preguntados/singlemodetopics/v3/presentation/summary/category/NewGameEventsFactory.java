/*
 * Keeps one process-wide PublishSubject of NewGameEvent and hands it out in two forms: as an
 * Observable for code that listens and as a Subject for code that emits. Any event pushed through
 * the subject reaches every observer subscribed at that moment.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class NewGameEventsFactory {
    public static final NewGameEventsFactory INSTANCE = new NewGameEventsFactory();
    /**
     * Created once in the static block; a PublishSubject does not replay, so subscribers only see
     * events emitted after they subscribe.
     */
    private static final PublishSubject<NewGameEvent> viewEventSubject;

    static {
        PublishSubject<NewGameEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<NewGameEvent>()");
        viewEventSubject = subject;
    }

    private NewGameEventsFactory() {
    }

    /**
     * Returns the same subject typed as an Observable, so callers can listen but cannot emit.
     */
    public final Observable<NewGameEvent> getEventsObservable() {
        return viewEventSubject;
    }

    /**
     * Returns the same subject typed as a Subject, so callers can push events to every current
     * listener.
     */
    public final Subject<NewGameEvent> getEventsSubject() {
        return viewEventSubject;
    }
}
