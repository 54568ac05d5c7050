package com.drabenex.preguntados.ads.manager.v2.domain.repository;

import com.drabenex.ads.core.domain.AdServer;

import h.a.E;

import java.util.Set;

public final class AdvertisingTagsBuilderKt {
    /**
     * Holds the name of the aps_dfp server for membership checks.
     */
    static final Set<String> apsDfpServerNames = E.a(AdServer.aps_dfp.name());
}
