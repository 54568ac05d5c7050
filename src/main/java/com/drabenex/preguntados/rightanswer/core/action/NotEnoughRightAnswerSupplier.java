/*
 * Creates a new NotEnoughRightAnswer on each call. Completable.error calls it once per subscriber,
 * so each subscriber gets its own exception instance.
 */
package com.drabenex.preguntados.rightanswer.core.action;

import com.drabenex.preguntados.rightanswer.core.exception.NotEnoughRightAnswer;

import java.util.concurrent.Callable;

final class NotEnoughRightAnswerSupplier<V> implements Callable<Throwable> {
    public static final NotEnoughRightAnswerSupplier INSTANCE = new NotEnoughRightAnswerSupplier();

    @Override
    public final NotEnoughRightAnswer call() {
        return new NotEnoughRightAnswer();
    }
}
