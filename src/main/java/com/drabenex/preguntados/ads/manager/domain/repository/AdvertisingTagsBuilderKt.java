/*
 * Holds the default set of advertising tags, which has only the aps_dfp server's name.
 */
package com.drabenex.preguntados.ads.manager.domain.repository;

import com.drabenex.ads.core.domain.AdServer;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class AdvertisingTagsBuilderKt {
    static final Set<String> defaultTags;

    static {
        defaultTags = SetsKt.setOf(AdServer.aps_dfp.name());
    }
}
