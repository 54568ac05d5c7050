package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.f_2;

import d.d.b.m;

/**
 * Stores the fetched price on the action so the local coin check and spending use that same value.
 */
final class SecondChancePriceSetter<T> implements f_2
{
    final ConsumeFreeSecondChance chance;

    public final void setSecondChancePrice(Long it) {
        ConsumeFreeSecondChance consumeFreeSecondChance = this.chance;
        m.a(it, "it");
        consumeFreeSecondChance.secondChancePrice = it;
    }

    public void accept(Object price) {
        this.setSecondChancePrice((Long)price);
    }

    SecondChancePriceSetter(ConsumeFreeSecondChance chance) {
        super();
        this.chance = chance;
    }
}
