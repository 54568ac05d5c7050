/*
 * Decides whether the second-chance power-up can be bought with credits. canAffordPowerUp passes
 * it to flatMap as the result selector, next to CreditsAfterPowerUp, so it receives the power-up
 * economy and the credits balance as a pair.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.BiFunction;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.credits.domain.Credits;

import kotlin.jvm.internal.Intrinsics;

final class AffordabilityCombiner<T1, T2, R> implements BiFunction {

    public static final AffordabilityCombiner INSTANCE;

    /**
     * True only when the price is in CREDITS and the balance can consume a Credits of that price.
     * A power-up priced in any other currency gives false, however many credits the player holds.
     */
    public final boolean canAfford(PowerUpEconomy powerUpEconomy, Credits credits) {
        Intrinsics.checkNotNullParameter(powerUpEconomy, "powerUpEconomy");
        Intrinsics.checkNotNullParameter(credits, "credits");
        boolean canAfford = false;
        if(powerUpEconomy.getCurrency() == CurrencyType.CREDITS && credits.canConsume(new Credits(powerUpEconomy.getPrice()))) return true;
        return canAfford;
    }

    @Override
    public Object apply(Object o, Object o1) {
        return this.canAfford((PowerUpEconomy)o, (Credits)o1);
    }

    static {
        INSTANCE = new AffordabilityCombiner();
    }
}
