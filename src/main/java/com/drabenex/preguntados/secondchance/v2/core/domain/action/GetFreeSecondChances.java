package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.ae;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;

import d.d.b.m;

/**
 * Reads the stored free second chance without changing it; ConsumeFreeSecondChance is what writes
 * a consumed one back.
 */
public final class GetFreeSecondChances {

    private final SecondChanceRepository secondChanceRepository;

    public GetFreeSecondChances(SecondChanceRepository secondChanceRepository) {
        m.b(secondChanceRepository, "secondChanceRepository");
        this.secondChanceRepository = secondChanceRepository;
    }

    public final ae<FreeSecondChance> invoke() {
        return this.secondChanceRepository.get();
    }
}
