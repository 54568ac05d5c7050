/*
 * Promotion that lasts a limited time, measured from when it was received. It stores the receive
 * time and the remaining duration at that moment. calculateRemainingMilliseconds derives how much
 * is left now from the wall clock.
 */
package com.drabenex.preguntados.promotion.core.domain;

import java.util.Set;

public class TimedPromotion extends Promotion {

    private long receivedTime;
    private long remainingTime;

    public TimedPromotion(final int titleResourceId, final int subtitleResourceId, final @ProductItem.Type String imageResourceName, final long receivedTime, final long remainingTime, final PromotionItemResources topItemResources, final PromotionItemResources bottomItemResources) {
        // The third argument is passed on as the promotion's item type.
        super(titleResourceId,subtitleResourceId,imageResourceName,topItemResources,bottomItemResources);
        this.receivedTime = receivedTime;
        this.remainingTime = remainingTime;
    }

    public TimedPromotion(final int titleResourceId, final int subtitleResourceId, final String imageResourceName, final long receivedTime, final long remainingTime, final PromotionItemResources topItemResources, final PromotionItemResources bottomItemResources, Set<String> productIds) {
        super(titleResourceId,subtitleResourceId,imageResourceName,topItemResources,bottomItemResources,productIds);
        this.receivedTime = receivedTime;
        this.remainingTime = remainingTime;
    }

    @Override
    public int getPromotionType() {
        return TIMED;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Remaining time minus the time elapsed since receipt. For example, with 60000 remaining and
     * receipt 15000 ms ago, it returns 45000. The result is not clamped, so it turns negative once
     * the time has run out, and it follows the device clock.
     */
    public long calculateRemainingMilliseconds(){
        return getRemainingTime() - (System.currentTimeMillis() - this.getReceivedTime());
    }
}
