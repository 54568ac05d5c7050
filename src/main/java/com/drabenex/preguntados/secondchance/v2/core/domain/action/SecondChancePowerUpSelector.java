/*
 * Picks the SECOND_CHANCE entry from the classic economy, so powerUpEconomy emits the currency and
 * price that AffordabilityCombiner tests.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpType;

import kotlin.jvm.internal.Intrinsics;

final class SecondChancePowerUpSelector<T, R> implements Function<T, R> {

    /**
     * If getPowerUpEconomy returned null, RxJava's map would signal a NullPointerException, which
     * canAffordPowerUp turns into false.
     */
    public final PowerUpEconomy select(ClassicEconomy classicEconomy) {
        Intrinsics.checkNotNullParameter(classicEconomy, "classicEconomy");
        return classicEconomy.getPowerUpEconomy(PowerUpType.SECOND_CHANCE);
    }

    @Override
    public Object apply(Object classicEconomy) {
        return this.select((ClassicEconomy)classicEconomy);
    }

    public static final SecondChancePowerUpSelector INSTANCE;

    static {
        INSTANCE = new SecondChancePowerUpSelector();
    }
}
