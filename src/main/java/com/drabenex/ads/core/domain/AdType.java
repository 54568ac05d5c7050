/*
 * Maps ad type strings to constants, each tied to an embedded or fullscreen space type. A static
 * lookup map built from every constant's type string backs Companion.create, which demands an
 * exact match and throws InvalidAdTypeException otherwise. It also backs Companion.isFullscreen,
 * which answers false for unknown strings. isType instead compares case-insensitively.
 */
package com.drabenex.ads.core.domain;

import com.drabenex.ads.core.domain.space.AdSpaceType;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public enum AdType {
    BANNER("banner", AdSpaceType.EMBEDDED),
    INTERSTITIAL("interstitial", AdSpaceType.FULLSCREEN),
    VIDEO_REWARD("rewarded", AdSpaceType.FULLSCREEN)
    ;

    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers that write AdType.create(type).
     */
    public static AdType create(String type) {
        return Companion.create(type);
    }
    /**
     * Keyed by each constant's type string and filled once in the static block after all constants
     * exist; for example "rewarded" maps to VIDEO_REWARD.
     */
    private static final Map<String, AdType> cache;

    static {
        AdType[] adTypes = AdType.values();
        Collection entries = new ArrayList(adTypes.length);

        for (AdType adType : adTypes) {
            entries.add(TuplesKt.to(adType.type, adType));
        }

        cache = MapsKt.toMap((Iterable) (entries));
    }

    private final String type;
    private final AdSpaceType spaceType;

    AdType(String type, AdSpaceType spaceType) {
        this.type = type;
        this.spaceType = spaceType;
    }

    public final AdSpaceType getSpaceType() {
        return spaceType;
    }

    public final String getType() {
        return type;
    }

    /**
     * Case-insensitive, unlike create: BANNER.isType("Banner") is true, while create("Banner")
     * throws.
     */
    public final boolean isType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return StringsKt.equals(this.type, type, true);
    }


    public final static class InvalidAdTypeException extends RuntimeException {
        public InvalidAdTypeException(String invalidAdType) {
            super("["+invalidAdType+"] is invalid");
            Intrinsics.checkParameterIsNotNull(invalidAdType, "invalidAdType");
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }


        public final AdType create(String type) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            // Exact, case-sensitive lookup in the cache; a miss throws instead of returning null,
            // so a successful call yields a constant.
            var ret = AdType.cache.get(type);
            if (ret == null) {
                throw new InvalidAdTypeException(type);
            }
            return ret;
        }


        public final boolean isFullscreen(String type) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            AdType adType = AdType.cache.get(type);
            AdSpaceType spaceType;

            if (adType != null) {
                spaceType = adType.getSpaceType();
            } else {
                spaceType = null;
            }

            // An unknown type leaves spaceType null, so the comparison yields false rather than
            // throwing: "rewarded" gives true, while "banner" and "foo" give false.
            return spaceType == AdSpaceType.FULLSCREEN;
        }
    }
}
