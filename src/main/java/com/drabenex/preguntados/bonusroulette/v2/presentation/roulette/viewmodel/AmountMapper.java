/*
 * Turns a GameBonus into its amount, boxed as an Integer, so that RewardViewModel can map a stream
 * of bonuses to a stream of amounts using the shared INSTANCE.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class AmountMapper<T, R> implements Function<T, R> {

    public static final AmountMapper INSTANCE = new AmountMapper();

    public final int getAmount(GameBonus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getAmount();
    }

    @Override
    public Object apply(Object gameBonus) {
        // The cast throws ClassCastException for anything that is not a GameBonus, and a null
        // bonus fails the check in getAmount.
        return Integer.valueOf(getAmount((GameBonus) gameBonus));
    }
}
