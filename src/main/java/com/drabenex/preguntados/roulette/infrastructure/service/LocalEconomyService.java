package com.drabenex.preguntados.roulette.infrastructure.service;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.drabenex.preguntados.roulette.domain.service.EconomyService;

import g.e.b.m;

public final class LocalEconomyService implements EconomyService {

    /**
     * Package-visible, because CreditBonusRunnable is handed this service along with the bonus.
     */
    final PreguntadosEconomyService economyService;

    public LocalEconomyService(PreguntadosEconomyService preguntadosEconomyService) {
        m.b(preguntadosEconomyService, "economyService");
        this.economyService = preguntadosEconomyService;
    }

    @Override
    public e.b.b_2 creditBonus(Bonus bonus) {
        m.b(bonus, "bonus");
        // The credit runs inside CreditBonusRunnable, not in this method body.
        return e.b.b_2.a(new CreditBonusRunnable(this, bonus));
    }
}
