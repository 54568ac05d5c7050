/*
 * Holds one day of the daily bonus: its day number, its collection status and the reward it
 * grants. The constructors check their inputs, so every Bonus has a day from 1 to 7 and every
 * Reward has a positive quantity.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.domain;

import java.io.Serializable;

public final class Bonus implements Serializable {

    private final int day;
    private final BonusStatus status;
    private final Reward reward;

    public Bonus(int day, BonusStatus status, Reward reward) {
        this.day = day;
        this.status = status;
        this.reward = reward;
        // The range is inclusive: days 1 and 7 pass, while 0 or 8 throws IllegalArgumentException
        // after the fields are set, so no instance is returned.
        if (!(1 <= day ? 7 >= day: false)) {
            String message = "Bonus day should be in range 1..7".toString();
            throw new IllegalArgumentException(message);
        }
    }

    public final int getDay() {
        return this.day;
    }

    public final Reward getReward() {
        return this.reward;
    }

    public final long getRewardQuantity() {
        return this.reward.getQuantity();
    }

    public final RewardType getRewardType() {
        return this.reward.getType();
    }

    public final BonusStatus getStatus() {
        return this.status;
    }

    /**
     * Only READY counts; BLOCKED and COLLECTED bonuses are skipped when DailyBonus picks the bonus
     * to collect.
     */
    public final boolean isReadyToCollect() {
        return this.status == Bonus.BonusStatus.READY;
    }
    
    public static enum BonusStatus {
        BLOCKED,
        READY,
        COLLECTED;
    }
    
    public static final class Reward implements Serializable {

        private final RewardType type;
        private final long quantity;

        public Reward(RewardType type, long quantity) {
            this.type = type;
            this.quantity = quantity;
            // Zero is rejected along with negatives, so a reward of 0 coins cannot be built.
            if (!(this.quantity > 0L)) {
                String message = "Reward quantity should be greater than 0".toString();
                throw new IllegalArgumentException(message);
            }
        }

        public final long getQuantity() {
            return this.quantity;
        }

        public final RewardType getType() {
            return this.type;
        }
    }

    public static enum RewardType {
        COINS,
        GEMS,
        LIVES;

    }
}
