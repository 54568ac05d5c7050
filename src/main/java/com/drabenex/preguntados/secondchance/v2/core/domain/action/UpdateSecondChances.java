package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;

import d.d.b.m;

public final class UpdateSecondChances {

    /**
     * Writes the whole FreeSecondChance through the repository and hands put's result straight
     * back to the caller.
     */
    public final c.b.b_2 invoke(FreeSecondChance secondChances) {
        m.b(secondChances, "secondChances");
        return this.repository.put(secondChances);
    }

    private final SecondChanceRepository repository;

    public UpdateSecondChances(SecondChanceRepository repository) {
        m.b(repository, "repository");
        this.repository = repository;
    }

}
