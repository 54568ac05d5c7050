package com.drabenex.preguntados.roulette.domain.service;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import e.b.b_2;

/**
 * LocalEconomyService wraps the credit in a CreditBonusRunnable.
 */
public interface EconomyService {

    b_2 creditBonus(Bonus bonus);
}
