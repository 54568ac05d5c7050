/*
 * Gets the second-chance power-up entry from the economy repository, assuming the economy is the
 * classic model.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Single;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.repository.EconomyRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetClassicSecondChancePrice {

    private final EconomyRepository economyRepository;

    public GetClassicSecondChancePrice(EconomyRepository economyRepository) {
        Intrinsics.checkParameterIsNotNull(economyRepository, "economyRepository");
        this.economyRepository = economyRepository;
    }

    /**
     * cast makes the Single fail with ClassCastException when the economy is not a ClassicEconomy;
     * the mapper then picks the SECOND_CHANCE entry.
     */
    public final Single<PowerUpEconomy> invoke() {
        return economyRepository.get().cast(ClassicEconomy.class).map(ClassicSecondChancePowerUpMapper.INSTANCE);
    }
}
