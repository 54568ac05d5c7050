/*
 * Callable that passes a RightAnswer's quantity to Economy.updateCurrency for the RIGHT_ANSWER
 * type when called, then returns Unit.
 */
package com.drabenex.preguntados.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.economyv2.Economy;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class UpdateAction<V> implements Callable<Object> {
    final RightAnswer $rightAnswer;

    @Override
    public Object call() {
        invoke();
        return Unit.INSTANCE;
    }

    UpdateAction(RightAnswer rightAnswer) {
        this.$rightAnswer = rightAnswer;
    }

    public final void invoke() {
        // The quantity is read when invoke runs, not when the action is built.
        Economy.updateCurrency(new Economy.CurrencyData("RIGHT_ANSWER", this.$rightAnswer.getQuantity()), "");
    }
}
