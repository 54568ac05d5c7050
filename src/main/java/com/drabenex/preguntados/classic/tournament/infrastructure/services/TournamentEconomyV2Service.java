/*
 * Credits a tournament reward to the economy: the reward type is turned into a currency name by
 * the helper in TournamentEconomyV2ServiceKt, and that currency is raised by the reward amount,
 * tagged with the fixed source "classic_tournament".
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.core.domain.service.EconomyService;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.Economy.CurrencyData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TournamentEconomyV2Service implements EconomyService {
    /**
     * Source label sent with every credit from this service.
     */
    private static final String FROM = "classic_tournament";
    /**
     * Companion instance with no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public void credit(@NotNull Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        Economy.increaseCurrency(new CurrencyData(TournamentEconomyV2ServiceKt.toCurrencyName(reward.getType()), reward.getAmount()), FROM);
    }
}
