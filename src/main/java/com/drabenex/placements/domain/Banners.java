/*
 * Wraps a list of Banner objects so callers can iterate it directly. Companion.from converts each
 * BannerResponse into a Banner, keeping the response order, and the static from on the outer class
 * delegates to it for Java callers.
 */
package com.drabenex.placements.domain;

import com.drabenex.placements.infrastructure.retrofit.BannerResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Banners implements Iterable<Banner>, KMappedMarker {
    public static final Companion Companion = new Companion(null);
    private final List<Banner> banners;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Banners from(List<BannerResponse> list) {
            Intrinsics.checkParameterIsNotNull(list, "banners");
            // The list is presized to the input's size. collectionSizeOrDefault falls back to 10
            // only for an Iterable that is not a Collection, and a List always is one.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
            for (BannerResponse bannerResponse : list) {
                arrayList.add(new Banner(bannerResponse));
            }
            return new Banners(arrayList);
        }
    }

    public Banners(List<Banner> list) {
        Intrinsics.checkParameterIsNotNull(list, "banners");
        this.banners = list;
    }

    public Iterator<Banner> iterator() {
        return this.banners.listIterator();
    }

    public static final Banners from(List<BannerResponse> list) {
        return Companion.from(list);
    }
}
