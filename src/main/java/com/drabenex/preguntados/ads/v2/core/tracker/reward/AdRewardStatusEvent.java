/*
 * Holds the placement, reward type and ad status for one reward-ad status report. Values are read
 * back through getters after the event is passed to AdRewardTracker.trackStatusEvent.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.domain.space.AdStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdRewardStatusEvent {
    private final AdPlacement adPlacement;
    private final AdRewardType adRewardType;
    private final AdStatus status;

    /**
     * Stores the status exactly as given, so a null here stays null instead of falling back to
     * AVAILABLE.
     */
    public AdRewardStatusEvent(AdPlacement adPlacement2, AdRewardType adRewardType2, AdStatus adStatus) {
        this.adPlacement = adPlacement2;
        this.adRewardType = adRewardType2;
        this.status = adStatus;
    }

    public final AdPlacement getAdPlacement() {
        return this.adPlacement;
    }

    public final AdRewardType getAdRewardType() {
        return this.adRewardType;
    }

    public final AdStatus getStatus() {
        return this.status;
    }

    public AdRewardStatusEvent(AdPlacement adPlacement2, AdRewardType adRewardType2, AdStatus adStatus, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 of the mask replaces the given status with AVAILABLE; the two-argument constructor
        // passes mask 4 with a null status, so the stored status becomes AVAILABLE.
        this(adPlacement2, adRewardType2, (i & 4) != 0 ? AdStatus.AVAILABLE : adStatus);
    }

    public AdRewardStatusEvent(AdPlacement adPlacement2, AdRewardType adRewardType2) {
        this(adPlacement2, adRewardType2, null, 4, null);
    }
}
