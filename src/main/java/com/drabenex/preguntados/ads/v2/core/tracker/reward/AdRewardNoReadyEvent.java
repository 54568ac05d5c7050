/*
 * Immutable event that records an ad placement, a reward type and a video status. The two-argument
 * constructor fills in the status as Available, and every value is checked for null when the event
 * is built.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.videoreward.VideoProvider.VideoStatus;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdRewardNoReadyEvent {
    @NotNull
    private final AdPlacement adPlacement;
    @NotNull
    private final AdRewardType adRewardType;
    @NotNull
    private final VideoStatus status;

    public AdRewardNoReadyEvent(@NotNull AdPlacement adPlacement, @NotNull AdRewardType adRewardType) {
        // Defaults the status to VideoStatus.Available when the caller has none.
        this(adPlacement, adRewardType, VideoStatus.Available);
    }

    public AdRewardNoReadyEvent(@NotNull AdPlacement adPlacement, @NotNull AdRewardType adRewardType, @NotNull VideoStatus videoStatus) {
        // The Kotlin runtime checks throw at once on a null argument, so the getters never return
        // null.
        Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
        Intrinsics.checkParameterIsNotNull(adRewardType, "adRewardType");
        Intrinsics.checkParameterIsNotNull(videoStatus, "status");
        this.adPlacement = adPlacement;
        this.adRewardType = adRewardType;
        this.status = videoStatus;
    }

    @NotNull
    public final AdPlacement getAdPlacement() {
        return this.adPlacement;
    }

    @NotNull
    public final AdRewardType getAdRewardType() {
        return this.adRewardType;
    }

    @NotNull
    public final VideoStatus getStatus() {
        return this.status;
    }
}
