package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.b_2;
import c.b.d.g_2;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import d.d.b.m;

/**
 * Saves what consume() returns for the loaded free second chance, not the loaded object itself.
 */
final class ConsumedSecondChanceSaver<T, R> implements g_2
{
    final ConsumeFreeSecondChance chance;

    public final b_2 saveConsumed(FreeSecondChance it) {
        m.b(it, "it");
        return this.chance.secondChanceRepository.put(it.consume());
    }

    public Object apply(Object freeSecondChance) {
        return this.saveConsumed((FreeSecondChance)freeSecondChance);
    }

    ConsumedSecondChanceSaver(ConsumeFreeSecondChance chance) {
        super();
        this.chance = chance;
    }
}
