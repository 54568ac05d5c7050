package com.drabenex.preguntados.roulette.infrastructure.service;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

/**
 * Adds the bonus quantity to the currency that the bonus type names.
 */
final class CreditBonusRunnable implements Runnable {
    private final LocalEconomyService service;
    private final Bonus bonus;

    CreditBonusRunnable(LocalEconomyService service, Bonus bonus) {
        this.service = service;
        this.bonus = bonus;
    }

    @Override
    public void run() {
        service.economyService.increase(bonus.getType(), bonus.getQuantity());
    }
}
