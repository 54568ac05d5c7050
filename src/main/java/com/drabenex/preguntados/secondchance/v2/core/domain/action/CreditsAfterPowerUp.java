/*
 * Serves as the flatMap mapper in canAffordPowerUp: for each emitted power-up economy it switches
 * to the credits stream, so AffordabilityCombiner gets both values together.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.credits.domain.Credits;

import kotlin.jvm.internal.Intrinsics;

final class CreditsAfterPowerUp<T, R> implements Function {

    /**
     * The power-up argument is not used; each call just runs a new credits() read from the
     * repository.
     */
    public final Observable<Credits> creditsAfterPowerUp(PowerUpEconomy it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.enabled.credits();
    }

    @Override
    public Object apply(Object o) {
        return this.creditsAfterPowerUp((PowerUpEconomy)o);
    }

    final IsSecondChanceVersionTwoEnabled enabled;

    CreditsAfterPowerUp(IsSecondChanceVersionTwoEnabled enabled) {
        this.enabled = enabled;
    }
}
