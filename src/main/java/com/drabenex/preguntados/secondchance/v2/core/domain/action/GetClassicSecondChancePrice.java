package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.ae;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.repository.EconomyRepository;

import d.d.b.m;

/**
 * Returns the SECOND_CHANCE power-up of the classic economy; unlike GetSecondChancePriceInCoins it
 * never reads app config.
 */
public final class GetClassicSecondChancePrice {

    private final EconomyRepository economyRepository;

    public GetClassicSecondChancePrice(EconomyRepository economyRepository) {
        m.b(economyRepository, "economyRepository");
        this.economyRepository = economyRepository;
    }

    public final ae<PowerUpEconomy> invoke() {
        return economyRepository.get().a(ClassicEconomy.class).c(ClassicSecondChancePowerUpMapper.INSTANCE);
    }
}
