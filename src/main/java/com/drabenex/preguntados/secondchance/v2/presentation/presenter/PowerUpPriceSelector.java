package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import kotlin.jvm.functions.Function1;

/**
 * Picks the credits to consume for the classic second chance: the power-up's price.
 */
final class PowerUpPriceSelector implements Function1<PowerUpEconomy, Integer> {

    static final PowerUpPriceSelector instance = new PowerUpPriceSelector();

    private PowerUpPriceSelector() {
    }

    @Override
    public Integer invoke(PowerUpEconomy powerUpEconomy) {
        return powerUpEconomy.getPrice();
    }
}
