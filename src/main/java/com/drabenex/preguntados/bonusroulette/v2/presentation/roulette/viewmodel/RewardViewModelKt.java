/*
 * Holds a private reward size constant of 1, the same value RewardViewModel uses as its fallback.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

public final class RewardViewModelKt {
    private static final int DEFAULT_REWARD_SIZE = 1;
}
