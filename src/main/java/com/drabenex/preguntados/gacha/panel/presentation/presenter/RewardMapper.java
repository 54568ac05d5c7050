/*
 * Extracts the reward from each collected boost, so the presenter can build the reward list for
 * the collect animation.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.core.service.account.Reward;

import com.annimon.stream.function.Function;

final class RewardMapper<T, R> implements Function {
    public static final RewardMapper INSTANCE = new RewardMapper();

    public final Reward apply(CollectedCardBoost it) {
        return it.getReward();
    }

    /**
     * Raw `Function` entry point used by `Stream.map`; it casts and delegates, so any element that
     * is not a `CollectedCardBoost` throws `ClassCastException`.
     */
    @Override
    public Object apply(Object collectedCardBoost) {
        return apply((CollectedCardBoost) collectedCardBoost);
    }
}
