/*
 * Unprocessed banner record holding an id, an optional deeplink, a base image URL and legacy
 * information. The constructor rejects a null id, baseImageUrl or legacyInfo. Unlike Banner, it
 * carries no title, text or name and derives no tracking name, so it needs no fallback to the
 * legacy target.
 */
package com.drabenex.dashboard.banner.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class RawBanner {
    private final String id;
    private final String deeplink;
    private final String baseImageUrl;
    private final LegacyInfo legacyInfo;

    public RawBanner(String id, String deeplink, String baseImageUrl, LegacyInfo legacyInfo) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(baseImageUrl, "baseImageUrl");
        Intrinsics.checkParameterIsNotNull(legacyInfo, "legacyInfo");

        this.id = id;
        this.deeplink = deeplink;
        this.baseImageUrl = baseImageUrl;
        this.legacyInfo = legacyInfo;
    }

    public final String getId() {
        return this.id;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final String getBaseImageUrl() {
        return this.baseImageUrl;
    }

    public final LegacyInfo getLegacyInfo() {
        return this.legacyInfo;
    }
}
