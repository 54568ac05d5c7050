/*
 * Maps each supported ad type string to an enum constant and the kind of ad space it fills. Once
 * the constants exist, a static block builds a lookup map from type string to constant. create and
 * isFullscreen read that map, so their lookups are exact and case-sensitive, while isType on a
 * constant ignores case.
 */
package com.drabenex.ads.core.config.domain;

import com.drabenex.ads.core.space.domain.AdSpaceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum AdType {
    
    BANNER("banner", AdSpaceType.EMBEDDED),
    INTERSTITIAL("interstitial", AdSpaceType.FULLSCREEN),
    VIDEO_REWARD("rewarded", AdSpaceType.FULLSCREEN);

    public static final class InvalidAdTypeException extends RuntimeException {
        public InvalidAdTypeException(String invalidAdType) {
            super("[" + invalidAdType + "] is invalid");
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers that write AdType.create(type).
     */
    public static AdType create(String type) {
        return Companion.create(type);
    }
    /**
     * Keyed by each constant's type string, e.g. "rewarded" maps to VIDEO_REWARD; filled in the
     * static block below.
     */
    private static final Map<String, AdType> cache;
    private final AdSpaceType spaceType;
    private final String type;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws InvalidAdTypeException for any string missing from cache, so "banner" returns
         * BANNER but "Banner" fails.
         */
        public final AdType create(String type) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            AdType adType = AdType.cache.get(type);
            if (adType != null) {
                return adType;
            }
            throw new InvalidAdTypeException(type);
        }

        /**
         * Never throws for an unknown string: an unmatched type yields null, which is not
         * FULLSCREEN, so the result is false; "interstitial" gives true, "banner" false.
         */
        public final boolean isFullscreen(String type) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            AdType adType = AdType.cache.get(type);
            return (adType != null ? adType.getSpaceType() : null) == AdSpaceType.FULLSCREEN;
        }
    }

    // Index all values by their type name
    static {
        AdType[] types = AdType.values();
        int length = types.length;
        Collection destination = new ArrayList(length);
        for (AdType adType : types) {
            destination.add(TuplesKt.to(adType.type, adType));
        }
        cache = MapsKt.toMap(destination);
    }

    private AdType(String type, AdSpaceType spaceType) {
        this.type = type;
        this.spaceType = spaceType;
    }

    public final AdSpaceType getSpaceType() {
        return this.spaceType;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Unlike create, compares ignoring case, so BANNER.isType("BANNER") is true.
     */
    public final boolean isType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return StringsKt.equals(this.type, type, true);
    }
}
