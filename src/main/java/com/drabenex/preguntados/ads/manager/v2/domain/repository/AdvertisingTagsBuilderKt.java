/*
 * Holds a package-visible, one-element set containing the name of the aps_dfp ad server.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.repository;

import com.drabenex.ads.core.domain.AdServer;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class AdvertisingTagsBuilderKt {
    static final Set<String> apsDfpServerNames = SetsKt.setOf(AdServer.aps_dfp.name());
}
