/*
 * Builds the segment properties for ad requests from a list of BI tags: from puts one "bi_tags"
 * entry into a new map, and its value comes from the private join helper. The companion object has
 * no members.
 */
package com.drabenex.preguntados.ads.infrastructure;

import com.drabenex.preguntados.config.domain.BiTag;

import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

public final class SegmentPropertiesMapper {

    public static final Companion Companion = new Companion(null);

    private final String joinBiTags(List<? extends BiTag> biTags) {
        // Each tag goes through BiTagToStringMapper, and the results are joined with "," and no
        // spaces. Two tags that map to "a" and "b" give "a,b", and an empty list gives "".
        Object collect = Stream.of(biTags).map(BiTagToStringMapper.INSTANCE).collect(Collectors.joining(","));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(collect, "Stream.of(biTags).map { \u2026(Collectors.joining(\",\"))");
        return (String) collect;
    }

    public final HashMap<String, String> from(List<? extends BiTag> bitags) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bitags, "bitags");
        // A new map is built on every call, so callers can change the result without affecting
        // later calls.
        HashMap<String, String> segmentProperties = new HashMap<>();
        segmentProperties.put("bi_tags", joinBiTags(bitags));
        return segmentProperties;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
