package com.drabenex.preguntados.economy.core.domain.action.coins;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.wallet.Wallet;

import ht.u_2;

public class GetCoins {

    public u_2<Coins> execute() {
        return u_2.fromCallable(() -> fetchCoins());
    }

    /**
     * Reads the "COINS" balance from Wallet on every call; nothing is cached here.
     */
    public static Coins fetchCoins() throws Exception {
        return new Coins(Wallet.findCurrency(new Wallet.TypeData("COINS")).getAmount());
    }
}
