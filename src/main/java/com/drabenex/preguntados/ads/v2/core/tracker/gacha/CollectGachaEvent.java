/*
 * Describes one gacha collection for ad-reward tracking: a placement, a reward type and a count of
 * slots collected, all fixed at construction. Callers get instances through fromDashboardPanel,
 * either static or on Companion, which pairs the dashboard placement with the gacha reward type.
 * The result is then passed to a GachaRewardTracker's collectGacha.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.gacha;

import com.drabenex.ads.AdPlacement;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectGachaEvent {
    /**
     * Single shared instance that the static fromDashboardPanel delegates to.
     */
    public static final Companion Companion = new Companion(null);

    private final AdPlacement adPlacement;
    private final AdRewardType rewardType;
    private final int totalSlotCollected;

    public static final class Companion {

        private Companion() {
        }

        /**
         * totalSlotCollected is stored unchecked, so zero or negative values pass
         * through unchanged.
         */
        public final CollectGachaEvent fromDashboardPanel(int totalSlotCollected) {
            // Every call makes a new object with the dashboard placement and the gacha reward
            // type, so only the count differs between calls.
            return new CollectGachaEvent(AdPlacement.Companion.dashboard(), AdRewardType.Companion.gacha(), totalSlotCollected, null);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private CollectGachaEvent(AdPlacement adPlacement, AdRewardType rewardType, int totalSlotCollected) {
        this.adPlacement = adPlacement;
        this.rewardType = rewardType;
        this.totalSlotCollected = totalSlotCollected;
    }

    public final AdPlacement getAdPlacement() {
        return this.adPlacement;
    }

    public final AdRewardType getRewardType() {
        return this.rewardType;
    }

    public final int getTotalSlotCollected() {
        return this.totalSlotCollected;
    }

    /**
     * Public route to the private constructor that ignores the marker argument; unlike
     * fromDashboardPanel, it lets a caller choose any placement and reward type.
     */
    public CollectGachaEvent(AdPlacement adPlacement2, AdRewardType adRewardType, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(adPlacement2, adRewardType, i);
    }

    public static final CollectGachaEvent fromDashboardPanel(int totalSlotCollected) {
        return Companion.fromDashboardPanel(totalSlotCollected);
    }
}
