package com.drabenex.ads.core.domain;

import com.drabenex.ads.core.domain.space.AdSpaceType;

import f.b0.a0;
import f.g0.d.m;
import f.n0.g_2;
import f.u;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public enum AdType {
    BANNER("banner", AdSpaceType.EMBEDDED),
    INTERSTITIAL("interstitial", AdSpaceType.FULLSCREEN),
    VIDEO_REWARD("rewarded", AdSpaceType.FULLSCREEN)
    ;

    public static final Companion Companion = new Companion(null);
    private static final Map<String, AdType> cache;

    static {
        AdType[] adTypes = AdType.values();
        Collection entries = new ArrayList(adTypes.length);

        for (AdType adType : adTypes) {
            entries.add(u.a(adType.type, adType));
        }

        cache = a0.a((Iterable) (entries));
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

    public final boolean isType(String type) {
        m.b(type, "type");
        return g_2.b(this.type, type, true);
    }


    public final static class InvalidAdTypeException extends RuntimeException {
        public InvalidAdTypeException(String invalidAdType) {
            super("["+invalidAdType+"] is invalid");
            m.b(invalidAdType, "invalidAdType");
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(f.g0.d.g_2 marker) {
            this();
        }


        public final AdType create(String type) {
            m.b(type, "type");
            var ret = AdType.cache.get(type);
            if (ret == null) {
                throw new InvalidAdTypeException(type);
            }
            return ret;
        }


        public final boolean isFullscreen(String type) {
            m.b(type, "type");
            AdType adType = AdType.cache.get(type);
            AdSpaceType spaceType;

            if (adType != null) {
                spaceType = adType.getSpaceType();
            } else {
                spaceType = null;
            }

            return spaceType == AdSpaceType.FULLSCREEN;
        }
    }
}
