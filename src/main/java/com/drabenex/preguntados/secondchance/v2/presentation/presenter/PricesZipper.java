package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Keeps the coin price first and the credit price second. onSecondChancePricesArrived passes them
 * to the mode in that same order.
 */
final class PricesZipper<T1, T2, R> implements io.reactivex.functions.BiFunction {

    public static final PricesZipper instance = new PricesZipper<>();

    @Override
    public Object apply(Object obj, Object obj2) {
        return pairPriceAndPowerUp((Long) obj, (PowerUpEconomy) obj2);
    }

    public final Pair<Long, PowerUpEconomy> pairPriceAndPowerUp(Long l, PowerUpEconomy powerUpEconomy) {
        Intrinsics.checkNotNullParameter(l, "priceInCoins");
        Intrinsics.checkNotNullParameter(powerUpEconomy, "priceInCredits");
        return TuplesKt.to(l, powerUpEconomy);
    }

    private PricesZipper() {
    }
}
