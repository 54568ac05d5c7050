/*
 * Stateless predicate, shared as INSTANCE, that keeps a config tag only if it contains
 * COLLECT_BONUS_ROULETTE_ENABLED, case-sensitively and at any position.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class BonusRouletteTagFilter<T> implements Predicate {
    public static final BonusRouletteTagFilter INSTANCE = new BonusRouletteTagFilter();

    @Override
    public boolean test(Object tag) {
        // The argument is cast to String; CollectBonusRouletteABTestService passes it the
        // unwrapped tag from the disk config.
        return matchesEnabledTag((String) tag);
    }

    public final boolean matchesEnabledTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return StringsKt.contains(tag, "COLLECT_BONUS_ROULETTE_ENABLED", false);
    }

    BonusRouletteTagFilter() {
    }
}
