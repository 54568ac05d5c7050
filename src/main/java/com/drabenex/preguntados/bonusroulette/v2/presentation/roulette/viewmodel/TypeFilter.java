/*
 * Predicate that keeps a GameBonus when its type equals the type captured at construction.
 * Intrinsics.areEqual uses equals and treats two nulls as equal, so a null filter type matches
 * only bonuses whose type is null.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class TypeFilter<T> implements Predicate<GameBonus> {

    final String gameBonusType;

    @Override
    public final boolean test(GameBonus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual((Object) it.getType(), (Object) gameBonusType);
    }

    TypeFilter(String gameBonusType) {
        this.gameBonusType = gameBonusType;
    }
}
