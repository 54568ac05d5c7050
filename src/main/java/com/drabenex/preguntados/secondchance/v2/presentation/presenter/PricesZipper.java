package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import d.d.b.m;
import d.l;
import d.q;

/**
 * Keeps the coin price first and the credit price second. onSecondChancePricesArrived passes them
 * to the mode in that same order.
 */
final class PricesZipper<T1, T2, R> implements c.b.d.c_2 {

    public static final PricesZipper instance = new PricesZipper<>();

    @Override
    public Object apply(Object obj, Object obj2) {
        return pairPriceAndPowerUp((Long) obj, (PowerUpEconomy) obj2);
    }

    public final l<Long, PowerUpEconomy> pairPriceAndPowerUp(Long l, PowerUpEconomy powerUpEconomy) {
        m.b(l, "priceInCoins");
        m.b(powerUpEconomy, "priceInCredits");
        return q.a(l, powerUpEconomy);
    }

    private PricesZipper() {
    }
}
