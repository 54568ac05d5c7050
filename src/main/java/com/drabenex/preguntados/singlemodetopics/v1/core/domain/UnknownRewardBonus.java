/*
 * Bonus whose type is always UNKNOWN; a negative amount makes the constructor throw
 * IllegalArgumentException, while zero or more is accepted.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

public final class UnknownRewardBonus extends RewardBonus {
    public UnknownRewardBonus(int amount) throws Throwable {
        super(BonusType.UNKNOWN, amount);
        boolean isValid;
        boolean isInvalid = true;
        if (amount >= 0) {
            isValid = true;
        } else {
            isValid = false;
        }
        if (isValid) {
            isInvalid = false;
        }
        if (isInvalid) {
            throw new IllegalArgumentException("invalid bonus amount".toString());
        }
    }
}
