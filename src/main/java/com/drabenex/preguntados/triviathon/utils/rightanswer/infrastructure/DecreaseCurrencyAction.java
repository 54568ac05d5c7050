package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.Economy;

import k.a.l0.a;

/**
 * The amount is fixed at construction; every run applies the same decrease again.
 */
final class DecreaseCurrencyAction implements a {
    final long amount;

    DecreaseCurrencyAction(long amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        Economy.decreaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", this.amount), "");
    }
}
