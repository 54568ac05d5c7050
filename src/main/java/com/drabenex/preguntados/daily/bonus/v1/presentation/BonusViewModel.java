/*
 * Immutable row for displaying one bonus day. The presenter copies a domain bonus's day, reward
 * type, quantity and status into it, and the nested enums mirror the domain ones one to one.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation;

public final class BonusViewModel {

    private final int day;
    private final RewardType rewardType;
    private final long rewardQuantity;
    private final BonusStatus status;

    public BonusViewModel(int day, RewardType rewardType, long rewardQuantity, BonusStatus status) {
        this.day = day;
        this.rewardType = rewardType;
        this.rewardQuantity = rewardQuantity;
        this.status = status;
    }

    public final int getDay() {
        return day;
    }

    public final long getRewardQuantity() {
        return rewardQuantity;
    }

    public final RewardType getRewardType() {
        return rewardType;
    }

    public final BonusStatus getStatus() {
        return status;
    }

    /**
     * True only for READY. BLOCKED and COLLECTED both give false.
     */
    public final boolean isReady() {
        return status == BonusStatus.READY;
    }

    /**
     * Each constant has a same-named domain counterpart that the presenter maps from, so a new
     * constant here needs a matching mapping there.
     */
    public enum BonusStatus {
        BLOCKED,
        READY,
        COLLECTED
    }

    public enum RewardType {
        COINS,
        GEMS,
        LIVES
    }

}
