/*
 * Passes a right-answer quantity to Economy.updateCurrency for the RIGHT_ANSWER currency when
 * called. It returns Unit so it can back a Completable that completes once the call returns.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;

import java.util.concurrent.Callable;

import kotlin.Unit;
final class UpdateCurrencyCallable<V> implements Callable<Object> {
    final RightAnswer rightAnswer;

    UpdateCurrencyCallable(RightAnswer rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public final void updateBalance() {
        Economy.updateCurrency(new Economy.CurrencyData("RIGHT_ANSWER", this.rightAnswer.getQuantity()), "");
    }

    @Override
    public Object call() {
        updateBalance();
        // An exception from Economy escapes call, so the Completable errors instead of completing.
        return Unit.INSTANCE;
    }
}
