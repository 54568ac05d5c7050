/*
 * Wraps a list of banners with index-safe access and size queries. The list is stored by
 * reference, not copied.
 */
package com.drabenex.dashboard.banner.domain.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Banners {
    private final List<Banner> bannersList;

    public Banners(List<Banner> bannersList) {
        Intrinsics.checkParameterIsNotNull(bannersList, "bannersList");

        this.bannersList = bannersList;
    }

    /**
     * Returns null for any index outside the list, including negative ones. With three banners,
     * bannerAt(3) and bannerAt(-1) both give null.
     */
    public final Banner bannerAt(int index) {
        return CollectionsKt.getOrNull(this.bannersList, index);
    }

    public final int getQuantity() {
        return this.bannersList.size();
    }

    public final boolean isEmpty() {
        return this.bannersList.isEmpty();
    }
}
