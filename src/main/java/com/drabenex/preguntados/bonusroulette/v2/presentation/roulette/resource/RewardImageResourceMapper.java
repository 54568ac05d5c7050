/*
 * Picks the image resource drawn on a roulette section for a reward. Gems and coins are looked up
 * by reward size through the factory's functions, lives get a fixed one-life image, and every
 * other type gets the empty image.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RewardImageResourceMapper extends Lambda<RewardRouletteImageResource>
        implements Function1<RewardViewModel, RewardRouletteImageResource> {
    public static final RewardImageResourceMapper INSTANCE = new RewardImageResourceMapper();

    RewardImageResourceMapper() {
        super(1);
    }

    @Override
    public final RewardRouletteImageResource invoke(RewardViewModel rewardViewModel) {
        Intrinsics.b(rewardViewModel, "rewardViewModel");
        // Matching is exact and case-sensitive, so "gems" falls to the default branch. A null
        // bonus type throws NullPointerException at this switch.
        switch (rewardViewModel.getGameBonusType()) {
            case "GEMS":
                return OriginalRouletteResourceProviderFactory.Companion.gemsRewardImages().invoke(rewardViewModel.getRewardSize());
            case "COINS":
                return OriginalRouletteResourceProviderFactory.Companion.coinsRewardImages().invoke(rewardViewModel.getRewardSize());
            case "LIVES":
                return RewardRouletteImageResource.Companion.oneLive();
            case "EMPTY":
                return RewardRouletteImageResource.Companion.empty();
            default:
                return RewardRouletteImageResource.Companion.empty();
        }
    }
}
