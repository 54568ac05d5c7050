/*
 * Supplies the deep link and query parameters used to invite players into a private survival room.
 * generate always returns the same constant link. createParams builds a one-entry map keyed by
 * roomId whose value is the id written as decimal text.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.service;

import com.drabenex.preguntados.survival.v2.friends.core.service.LinkGenerator;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;

public final class FirebaseLinkGenerator implements LinkGenerator {

    public static final String DEEPLINK = "preguntados://survival";

    public static final String PARAM_ROOM_ID = "roomId";

    @Deprecated
    public static final Companion Companion = new Companion(null);

    @Override
    public String generate() {
        return DEEPLINK;
    }

    @Override
    public Map<String, String> createParams(long roomId) {
        return buildParams(roomId);
    }

    private final Map<String, String> buildParams(long roomId) {
        // For roomId 42 the map holds exactly one entry, from roomId to "42".
        return MapsKt.mapOf(
                TuplesKt.to(PARAM_ROOM_ID, String.valueOf(roomId)));
    }

    private static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
