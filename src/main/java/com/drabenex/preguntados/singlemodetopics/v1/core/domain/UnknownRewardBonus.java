package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

public final class UnknownRewardBonus extends RewardBonus {
    /**
     * Always typed UNKNOWN. The amount check repeats the one in RewardBonus, so a negative amount
     * throws from super first.
     */
    public UnknownRewardBonus(int amount) throws Throwable {
        super(BonusType.UNKNOWN, amount);
        boolean z;
        boolean z2 = true;
        if (amount >= 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            z2 = false;
        }
        if (z2) {
            throw ((Throwable) new IllegalArgumentException("invalid bonus amount".toString()));
        }
    }
}
