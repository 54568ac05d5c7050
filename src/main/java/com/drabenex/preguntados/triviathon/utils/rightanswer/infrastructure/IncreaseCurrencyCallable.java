/*
 * Passes a right-answer quantity to Economy.increaseCurrency for the RIGHT_ANSWER currency when
 * called. It returns Unit so it can back a Completable that completes once the call returns.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;

import java.util.concurrent.Callable;

import kotlin.Unit;
final class IncreaseCurrencyCallable<V> implements Callable<Object> {
    final RightAnswer rightAnswer;

    IncreaseCurrencyCallable(RightAnswer rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public final void increaseBalance() {
        // The quantity is read from rightAnswer at call time, not at construction.
        Economy.increaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", this.rightAnswer.getQuantity()), "");
    }

    @Override
    public Object call() {
        increaseBalance();
        // The Unit result only signals completion. Completable.fromCallable discards it, and an
        // exception from Economy makes the Completable error instead.
        return Unit.INSTANCE;
    }
}
