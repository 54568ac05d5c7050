/*
 * Gson target for trade settings: open flag, remaining and maximum trades, reactivation times,
 * price and reward, each mapped from a snake_case JSON name. Missing keys leave false or zero.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class TradeConfigDTO {

    @SerializedName("is_open")
    private boolean open;

    @SerializedName("remaining_trades")
    private int remainingTrades;

    @SerializedName("max_trades")
    private int maxTrades;

    /**
     * Filled from remaining_reactivation_time, though the field and getter drop the word
     * remaining.
     */
    @SerializedName("remaining_reactivation_time")
    private long reactivationTime;

    @SerializedName("max_reactivation_time")
    private long maxReactivationTime;

    @SerializedName("price")
    private int price;

    @SerializedName("reward")
    private int reward;

    public boolean isOpen() {
        return open;
    }

    public int getRemainingTrades() {
        return remainingTrades;
    }

    public int getMaxTrades() {
        return maxTrades;
    }

    public long getReactivationTime() {
        return reactivationTime;
    }

    public long getMaxReactivationTime() {
        return maxReactivationTime;
    }

    public int getPrice() {
        return price;
    }

    public int getReward() {
        return reward;
    }
}
