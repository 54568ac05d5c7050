package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.CouponResponse;

import java.io.Serializable;

/**
 * The server's answer to a redeemed coupon: the outcome, the reward it gives, who offers the deal
 * and, for a series of coupons, how many of the series are redeemed and how many it has.
 */
public class CouponDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * What a coupon gives.
     */
    public enum RewardType {
        LIVES_LIMIT, LIVES, COINS, EXTRA_SHOTS, UNLIMITED_LIVES
    }

    private CouponResponse codeResponse;
    private RewardType rewardType;
    private int rewardQuantity;
    private String owner;
    private int currentSeriatedCode;
    private int totalSeriatedCode;

    public CouponResponse getCodeResponse() {
        return codeResponse;
    }

    public RewardType getRewardType() {
        return rewardType;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public String getOwner() {
        return owner;
    }

    public int getCurrentSeriatedCode() {
        return currentSeriatedCode;
    }

    public int getTotalSeriatedCode() {
        return totalSeriatedCode;
    }
}
