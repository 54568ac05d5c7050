/*
 * EconomyService that wraps an injected economy service. Crediting is deferred: a
 * CreditBonusRunnable runs only when the returned Completable is subscribed.
 */
package com.drabenex.preguntados.roulette.infrastructure.service;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.drabenex.preguntados.roulette.domain.service.EconomyService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class LocalEconomyService implements EconomyService {

    final PreguntadosEconomyService economyService;

    public LocalEconomyService(PreguntadosEconomyService preguntadosEconomyService) {
        Intrinsics.checkParameterIsNotNull(preguntadosEconomyService, "economyService");
        this.economyService = preguntadosEconomyService;
    }

    @Override
    public Completable creditBonus(Bonus bonus) {
        Intrinsics.checkParameterIsNotNull(bonus, "bonus");
        // Each subscription runs the runnable again, and an exception it throws arrives as
        // onError.
        return Completable.fromRunnable(new CreditBonusRunnable(this, bonus));
    }
}
