/*
 * Reads the wallet's COINS balance into a Coins model, directly or via an RxJava Observable.
 */
package com.drabenex.preguntados.economy.core.domain.action.coins;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.wallet.Wallet;

import io.reactivex.rxjava3.core.Observable;

public class GetCoins {

    public Observable<Coins> execute() {
        // Lookup runs on subscription; failures arrive as onError.
        return Observable.fromCallable(() -> fetchCoins());
    }

    public static Coins fetchCoins() throws Exception {
        return new Coins(Wallet.findCurrency(new Wallet.TypeData("COINS")).getAmount());
    }
}
