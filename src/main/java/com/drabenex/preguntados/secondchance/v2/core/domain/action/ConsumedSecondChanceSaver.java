/*
 * Flat-map function that turns a stored free second chance into a Completable that saves its
 * consumed state.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import kotlin.jvm.internal.Intrinsics;

final class ConsumedSecondChanceSaver<T, R> implements Function
{
    final ConsumeFreeSecondChance chance;

    /**
     * Saves whatever consume() returns through the owner's repository; the Completable completes
     * when put completes.
     */
    public final Completable saveConsumed(FreeSecondChance it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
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
