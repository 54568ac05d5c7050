/*
 * doOnSuccess consumer that copies the fetched price into ConsumeFreeSecondChance for the later
 * coin check.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class SecondChancePriceSetter<T> implements Consumer
{
    final ConsumeFreeSecondChance chance;

    /**
     * The null check runs before the Long is unboxed into the field, so a null price fails with
     * IllegalStateException rather than NullPointerException.
     */
    public final void setSecondChancePrice(Long it) {
        ConsumeFreeSecondChance consumeFreeSecondChance = this.chance;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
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
