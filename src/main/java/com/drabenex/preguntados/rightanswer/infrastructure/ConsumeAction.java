/*
 * Deferred action that subtracts a fixed amount from the RIGHT_ANSWER currency in Economy each
 * time it runs.
 */
package com.drabenex.preguntados.rightanswer.infrastructure;

import com.drabenex.preguntados.economyv2.Economy;

import io.reactivex.functions.Action;

final class ConsumeAction implements Action {
    final long $amount;

    ConsumeAction(long amount) {
        this.$amount = amount;
    }

    @Override
    public final void run() {
        Economy.decreaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", this.$amount), "");
    }
}
