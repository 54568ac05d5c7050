/*
 * Keeps only boosts whose second component is non-null, so only those reach prize tracking and the
 * credited count.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;

import com.annimon.stream.function.Predicate;

final class RewardPresentFilter<T> implements Predicate<CollectedCardBoost> {
    public static final RewardPresentFilter INSTANCE = new RewardPresentFilter();

    public final boolean test(CollectedCardBoost it) {
        return it.component2() != null;
    }
}
