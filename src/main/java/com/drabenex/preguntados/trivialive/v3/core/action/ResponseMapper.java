/*
 * Maps each ActionData to a fresh, empty Response, ignoring the input; StartFinalCountDown uses
 * the shared INSTANCE in its map step.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import io.reactivex.functions.Function;

final class ResponseMapper<T, R> implements Function<StartFinalCountDown.ActionData, StartFinalCountDown.Response> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    ResponseMapper() {
    }

    @Override
    public final StartFinalCountDown.Response apply(StartFinalCountDown.ActionData it) {
        return new StartFinalCountDown.Response();
    }
}
