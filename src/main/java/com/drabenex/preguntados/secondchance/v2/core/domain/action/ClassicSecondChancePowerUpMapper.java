/*
 * RxJava map function that takes the second-chance entry from a classic economy model, for
 * GetClassicSecondChancePrice.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declared with raw generics; apply casts its input, so any value that is not a ClassicEconomy
 * fails with ClassCastException.
 */
final class ClassicSecondChancePowerUpMapper<T, R> implements Function<T, R>
{
    /**
     * Stateless, so one shared instance serves every stream.
     */
    public static final ClassicSecondChancePowerUpMapper INSTANCE = new ClassicSecondChancePowerUpMapper();

    public final PowerUpEconomy getSecondChancePowerUp(ClassicEconomy classicEconomy) {
        Intrinsics.checkParameterIsNotNull(classicEconomy, "classicEconomy");
        return classicEconomy.getPowerUpEconomy(PowerUpType.SECOND_CHANCE);
    }

    /**
     * Bridges the untyped Function interface to the typed method; null input fails the parameter
     * check.
     */
    public Object apply(Object classicEconomy) {
        return this.getSecondChancePowerUp((ClassicEconomy)classicEconomy);
    }

    ClassicSecondChancePowerUpMapper() {
        super();
    }
}
