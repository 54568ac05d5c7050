/*
 * Holds the banners of one placements result. It is built either directly or from a
 * PlacementResponse, whose banner list is converted through Banners.from.
 */
package com.drabenex.placements.domain;

import com.drabenex.placements.infrastructure.retrofit.PlacementResponse;

import kotlin.jvm.internal.Intrinsics;

public final class Placements {
    private final Banners banners;

    public Placements(Banners banners) {
        Intrinsics.checkParameterIsNotNull(banners, "banners");
        this.banners = banners;
    }

    public final Banners getBanners() {
        return this.banners;
    }

    public Placements(PlacementResponse placementResponse) {
        this(Banners.Companion.from(placementResponse.getBanners()));
    }
}
