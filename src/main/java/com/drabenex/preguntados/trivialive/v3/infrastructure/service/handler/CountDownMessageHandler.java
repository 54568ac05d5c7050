/*
 * Reacts to a countdown message by emitting a new, empty StartFinalCountDown.ActionData on the
 * subject passed in at construction.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler;

import com.drabenex.preguntados.trivialive.v3.core.action.StartFinalCountDown;
import com.google.gson.JsonElement;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class CountDownMessageHandler implements MessageHandler {

    private final Subject<StartFinalCountDown.ActionData> countDownSubject;

    public CountDownMessageHandler(Subject<StartFinalCountDown.ActionData> countDownSubject) {
        Intrinsics.checkParameterIsNotNull(countDownSubject, "countDownSubject");
        this.countDownSubject = countDownSubject;
    }

    @Override
    public void handle(JsonElement jsonElement) {
        Intrinsics.checkParameterIsNotNull(jsonElement, "jsonElement");
        // The message body is ignored and only its arrival matters, so any JSON value, including
        // JsonNull, triggers the same emission.
        this.countDownSubject.onNext(new StartFinalCountDown.ActionData());
    }
}
