/*
 * Reads the current RIGHT_ANSWER amount from Economy and wraps it in a RightAnswer, querying
 * afresh on each call. One shared instance serves every read because the class holds no state.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;

import java.util.concurrent.Callable;

final class ReadBalanceCallable implements Callable {
    public static final ReadBalanceCallable INSTANCE = new ReadBalanceCallable();

    ReadBalanceCallable() {
    }

    @Override
    public final RightAnswer call() {
        return new RightAnswer(Economy.findCurrency(new Economy.TypeData("RIGHT_ANSWER")).getAmount());
    }
}
