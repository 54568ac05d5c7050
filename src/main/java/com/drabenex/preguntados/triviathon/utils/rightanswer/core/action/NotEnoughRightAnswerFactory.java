/*
 * Callable that creates a new NotEnoughRightAnswer on each call. ConsumeRightAnswerErrorMapper
 * uses it as its error supplier.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.rightanswer.core.exception.NotEnoughRightAnswer;

import java.util.concurrent.Callable;

final class NotEnoughRightAnswerFactory<V> implements Callable<Throwable> {

    public static final NotEnoughRightAnswerFactory INSTANCE = new NotEnoughRightAnswerFactory();

    @Override
    public final NotEnoughRightAnswer call() {
        // Because the exception is built here, its stack trace is captured at each call.
        return new NotEnoughRightAnswer();
    }
}
