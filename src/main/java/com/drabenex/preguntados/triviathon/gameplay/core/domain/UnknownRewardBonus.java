/*
 * RewardBonus whose type is always UNKNOWN, so isHighScore returns false; any amount below zero
 * throws IllegalArgumentException.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain;

public final class UnknownRewardBonus extends RewardBonus {
    public UnknownRewardBonus(int amount) {
        super(BonusType.UNKNOWN, amount);
        boolean isValid = amount >= 0;

        if (!isValid) {
            String message = "invalid bonus amount";
            throw new IllegalArgumentException(message.toString());
        }

    }
}
