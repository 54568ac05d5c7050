/*
 * Callable that adds a RightAnswer's quantity to the RIGHT_ANSWER currency in Economy when called,
 * then returns Unit.
 */
package com.drabenex.preguntados.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.economyv2.Economy;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class CreditAction<V> implements Callable<Object> {
    final RightAnswer $rightAnswer;

    @Override
    public Object call() {
        invoke();
        // Completable.fromCallable ignores the returned value, so Unit only satisfies the Callable
        // contract.
        return Unit.INSTANCE;
    }

    CreditAction(RightAnswer rightAnswer) {
        this.$rightAnswer = rightAnswer;
    }

    public final void invoke() {
        // The quantity is read when invoke runs, not when the action is built.
        Economy.increaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", this.$rightAnswer.getQuantity()), "");
    }
}
