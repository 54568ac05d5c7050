/*
 * Stateless callable that reads the current RIGHT_ANSWER amount from Economy and wraps it in a new
 * RightAnswer.
 */
package com.drabenex.preguntados.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.economyv2.Economy;

import java.util.concurrent.Callable;

final class FetchBalanceCallable implements Callable<RightAnswer> {
    public static final FetchBalanceCallable INSTANCE = new FetchBalanceCallable();

    FetchBalanceCallable() {
    }

    @Override
    public final RightAnswer call() {
        // The lookup happens at call time, so each subscription to a Single built on this sees a
        // fresh balance.
        return new RightAnswer(Economy.findCurrency(new Economy.TypeData("RIGHT_ANSWER")).getAmount());
    }
}
