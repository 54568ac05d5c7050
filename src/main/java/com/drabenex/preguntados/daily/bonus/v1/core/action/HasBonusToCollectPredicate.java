/*
 * Passes a DailyBonus only when it has a READY bonus, which lets FindDailyBonus drop results with
 * nothing to collect; the shared INSTANCE holds no state.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.action;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;

import io.reactivex.functions.Predicate;

final class HasBonusToCollectPredicate<T> implements Predicate<DailyBonus> {
    public static final HasBonusToCollectPredicate INSTANCE = new HasBonusToCollectPredicate();

    HasBonusToCollectPredicate() {
    }

    @Override
    public final boolean test(DailyBonus it) {
        return it.obtainBonusToCollect() != null;
    }
}
