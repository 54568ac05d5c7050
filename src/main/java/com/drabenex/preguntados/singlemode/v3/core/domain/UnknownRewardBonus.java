/*
 * RewardBonus with its type fixed to UNKNOWN; a negative amount throws IllegalArgumentException
 * during construction.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain;

public final class UnknownRewardBonus extends RewardBonus {

    public UnknownRewardBonus(int amount) {
        super(BonusType.UNKNOWN, amount);
        boolean amountIsValid = amount >= 0;

        if (!amountIsValid) {
            throw new IllegalArgumentException("invalid bonus amount");
        }
    }
}
