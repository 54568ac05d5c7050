package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.credits.domain.Credits;

import d.d.b.m;

/**
 * Turns the power-up economy into a credits lookup. The economy value is not used here;
 * AffordabilityCombiner receives it later alongside the credits.
 */
final class CreditsAfterPowerUp<T, R> implements g_2 {

    public final r<Credits> creditsAfterPowerUp(PowerUpEconomy it) {
        m.b(it, "it");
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
