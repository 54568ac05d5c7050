/*
 * Reads the current COINS amount from Economy once, when execute is called, and emits it as a
 * single Coins value rather than a stream of later changes.
 */
package com.drabenex.preguntados.economy.coins;

import io.reactivex.Observable;

import com.drabenex.preguntados.economyv2.Economy;

public class GetCoins {

    public Observable<Coins> execute() {
        long quantity = Economy.findCurrency(new Economy.TypeData("COINS")).getAmount();
        return Observable.just(new Coins(quantity));
    }

}
