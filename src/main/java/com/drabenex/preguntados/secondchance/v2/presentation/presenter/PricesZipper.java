/*
 * Stateless combiner for flatMap in the price chain. It pairs each coin price with each classic
 * price result into a Kotlin Pair, coin price first, which is the order
 * onSecondChancePricesArrived reads.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class PricesZipper<T1, T2, R> implements io.reactivex.functions.BiFunction {

    /**
     * One shared instance is enough because the combiner keeps no state, and the private
     * constructor prevents other instances.
     */
    public static final PricesZipper instance = new PricesZipper<>();

    @Override
    public Object apply(Object priceInCoins, Object priceInCredits) {
        return pairPriceAndPowerUp((Long) priceInCoins, (PowerUpEconomy) priceInCredits);
    }

    public final Pair<Long, PowerUpEconomy> pairPriceAndPowerUp(Long priceInCoins, PowerUpEconomy priceInCredits) {
        Intrinsics.checkNotNullParameter(priceInCoins, "priceInCoins");
        Intrinsics.checkNotNullParameter(priceInCredits, "priceInCredits");
        return TuplesKt.to(priceInCoins, priceInCredits);
    }

    private PricesZipper() {
    }
}
