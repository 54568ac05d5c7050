/*
 * Singleton that builds Reward values, one method per RewardType. Amounts pass through unchecked,
 * so zero or negative values reach Reward as given.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward;

public final class RewardFactory {
    public static final RewardFactory INSTANCE = new RewardFactory();

    private RewardFactory() {
    }

    public final Reward coins(int amount) {
        return new Reward(RewardType.COINS, amount);
    }

    public final Reward cards(int amount) {
        return new Reward(RewardType.CARD, amount);
    }

    /**
     * EMPTY is the only type built with a fixed amount, which is always 0.
     */
    public final Reward empty() {
        return new Reward(RewardType.EMPTY, 0);
    }


    public final Reward lives(int amount) {
        return new Reward(RewardType.LIVES, amount);
    }

    public final Reward gems(int amount) {
        return new Reward(RewardType.GEMS, amount);
    }
}
