/*
 * Holds a roulette's rewards and allows construction only when exactly seven rewards are given.
 */
package com.drabenex.preguntados.dashboard.roulette.domain.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Roulette {

    private final List<RouletteReward> rewards;

    public Roulette(List<RouletteReward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        // The list is stored by reference. Validation runs after the assignment, and a list of 6
        // or 8 rewards throws IllegalArgumentException, so no Roulette is returned.
        this.rewards = rewards;
        boolean hasSevenRewards = this.rewards.size() == 7;
        if (!hasSevenRewards) {
            String message = "Roulette must contain exactly 7 rewards";
            throw new IllegalArgumentException(message.toString());
        }
    }

    public final List<RouletteReward> getRewards() {
        return rewards;
    }

}
