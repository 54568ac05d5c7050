package com.drabenex.preguntados.ui.dashboard.presenter;

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;

import com.annimon.stream.function.Predicate;

/**
 * Keeps the collected boosts that carry a reward: only those are prizes.
 */
final class CollectedBoostFilter implements Predicate<CollectedCardBoost> {
    public static final CollectedBoostFilter INSTANCE = new CollectedBoostFilter();

    private CollectedBoostFilter() {
    }

    @Override
    public final boolean test(CollectedCardBoost boost) {
        return boost.getReward() != null;
    }
}
