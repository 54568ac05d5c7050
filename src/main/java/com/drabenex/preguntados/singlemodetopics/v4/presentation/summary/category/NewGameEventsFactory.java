/*
 * Holds one process-wide PublishSubject of NewGameEvent: any code can emit through
 * getEventsSubject and any observer can listen through getEventsObservable, and both return the
 * same object.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class NewGameEventsFactory {
    public static final NewGameEventsFactory INSTANCE = new NewGameEventsFactory();

    /**
     * Being a PublishSubject, it replays nothing, so subscribers only receive events emitted after
     * they subscribe.
     */
    private static final PublishSubject<NewGameEvent> viewEventSubject;

    static {
        PublishSubject<NewGameEvent> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<NewGameEvent>()");
        viewEventSubject = subject;
    }

    private NewGameEventsFactory() {
    }

    public final Observable<NewGameEvent> getEventsObservable() {
        return viewEventSubject;
    }

    public final Subject<NewGameEvent> getEventsSubject() {
        return viewEventSubject;
    }
}
