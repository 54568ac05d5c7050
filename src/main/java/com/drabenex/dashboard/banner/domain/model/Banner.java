/*
 * Immutable banner for the dashboard, carrying display text, a deeplink, an image URL and legacy
 * information. Only id, imageUrl and legacyInfo are required; the other strings may be null. The
 * constructor derives the tracking name once, so later reads never recompute it.
 */
package com.drabenex.dashboard.banner.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class Banner {
    private final String id;
    private final String name;
    private final String title;
    private final String text;
    private final String deeplink;
    private final String imageUrl;
    private final String trackeableName;
    private final LegacyInfo legacyInfo;

    public Banner(String id, String name, String title, String text, String deeplink, String imageUrl, LegacyInfo legacyInfo) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(legacyInfo, "legacyInfo");

        this.id = id;
        this.name = name;
        this.title = title;
        this.text = text;
        this.deeplink = deeplink;
        this.imageUrl = imageUrl;
        this.legacyInfo = legacyInfo;

        // The tracking name falls back to the legacy target when no name is given. For example, a
        // null name with target "home" yields "home", while any non-null name is kept as is.
        String trackeableName = name;
        if (trackeableName == null) {
            trackeableName = this.legacyInfo.getTarget();
        }
        this.trackeableName = trackeableName;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final LegacyInfo getLegacyInfo() {
        return this.legacyInfo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTrackeableName() {
        return this.trackeableName;
    }
}
