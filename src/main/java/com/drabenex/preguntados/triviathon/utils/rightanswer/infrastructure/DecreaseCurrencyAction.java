/*
 * Deducts a fixed amount from the RIGHT_ANSWER currency through Economy on each run, so a
 * Completable built from it spends once per subscription.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.Economy;

import io.reactivex.functions.Action;
final class DecreaseCurrencyAction implements Action {
    final long amount;

    DecreaseCurrencyAction(long amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        Economy.decreaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", this.amount), "");
    }
}
