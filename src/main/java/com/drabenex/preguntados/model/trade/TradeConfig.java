/*
 * Mutable trade settings made up of price, reward, trade limits, reactivation timing and an open
 * flag. Instances come from the package-private constructor, which TradeConfigFactory calls after
 * validating the data.
 */
package com.drabenex.preguntados.model.trade;

public class TradeConfig {
    private int price;
    private int maxTrades;
    private int remainingTrades;
    private long reactivationTime;
    private long maxReactivationTime;
    private int reward;
    private boolean open;

    TradeConfig(int price, int maxTrades, int remainingTrades, long reactivationTime, long maxReactivationTime,
                int reward, boolean open) {
        this.price = price;
        this.maxTrades = maxTrades;
        this.remainingTrades = remainingTrades;
        this.reactivationTime = reactivationTime;
        this.maxReactivationTime = maxReactivationTime;
        this.reward = reward;
        this.open = open;
    }


    public long getMaxReactivationTime() {
        return maxReactivationTime;
    }

    public int getMaxTrades() {
        return maxTrades;
    }

    public int getPrice() {
        return price;
    }

    public long getReactivationTime() {
        return reactivationTime;
    }

    public int getRemainingTrades() {
        return remainingTrades;
    }

    public int getReward() {
        return reward;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Restores the starting state: it reopens trading, moves reactivationTime back to
     * maxReactivationTime and refills remainingTrades from maxTrades. For example, 0 remaining of
     * 5 becomes 5 of 5.
     */
    public void resetConfiguration() {
        setOpen(true);
        this.reactivationTime = maxReactivationTime;
        this.remainingTrades = maxTrades;
    }

    /**
     * Stores the given count without any check, so a negative value or one above maxTrades is kept
     * as is.
     */
    public void setAvaiableTrades(int remainingTrades) {
        this.remainingTrades = remainingTrades;
    }

    public void setOpen(boolean isOpen) {
        this.open = isOpen;
    }
}
