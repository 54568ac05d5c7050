/*
 * Presentation wrapper carrying the reward view models used to display a roulette. The list is
 * stored and returned as given, with no seven-item check like the one in Roulette.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RouletteRepresentation {
    private final List<RewardViewModel> rewards;

    public RouletteRepresentation(List<RewardViewModel> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        this.rewards = rewards;
    }

    public final List<RewardViewModel> getRewards() {
        return rewards;
    }


}
