/*
 * Turns each ActionData pushed into the given Subject into an empty Response for observers.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

public final class StartFinalCountDown {
    public static final class ActionData {
    }

    public static final class Response {
    }

    private final Subject<ActionData> publishSubject;

    public StartFinalCountDown(Subject<ActionData> publishSubject) {
        this.publishSubject = publishSubject;
    }

    public final Observable<Response> invoke() {
        // Each invoke builds a new mapped Observable over the same Subject, so every subscriber
        // sees the same pushes.
        return this.publishSubject.map(ResponseMapper.INSTANCE);
    }
}
