/*
 * When run, passes the held credits' balance, cast to long, to Economy.decreaseCurrency for
 * "CREDITS". The balance is read at run time, and run again on each subscription.
 */
package com.drabenex.preguntados.core.infrastructure.credits;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economyv2.Economy;

import io.reactivex.functions.Action;

final class DebitAction implements Action {
    final Credits credits;

    @Override
    public final void run() {
        Economy.decreaseCurrency(new Economy.CurrencyData("CREDITS", (long) credits.getBalance()), "");
    }
    DebitAction(Credits credits) {this.credits=credits;}
}
