/*
 * A RewardBonus fixed to BonusType.UNKNOWN. Its amount check repeats the one the superclass
 * constructor has already run.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain;

public final class UnknownRewardBonus extends RewardBonus {
    public UnknownRewardBonus(int amount) {
        super(BonusType.UNKNOWN, amount);
        if ((amount >= 0 ? (char) 1 : 0) == 0) {
            throw new IllegalArgumentException("invalid bonus amount".toString());
        }
    }
}
