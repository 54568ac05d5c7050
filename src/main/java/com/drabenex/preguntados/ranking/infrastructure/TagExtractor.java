/*
 * Extracts the optional tag from a PreguntadosAppConfig for use with the annimon Stream
 * Optional.map, returning null when no tag is set.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class TagExtractor implements Function {
    public static final TagExtractor INSTANCE = new TagExtractor();

    public final String apply(PreguntadosAppConfig it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Optional tag = it.getTag();
        Object defaultTag = null;
        return (String)(tag.orElse(defaultTag));
    }

    @Override
    public Object apply(Object o) {
        // The untyped apply casts its argument and delegates to the typed one, so any other type
        // fails with a ClassCastException.
        return apply((PreguntadosAppConfig) o);
    }
}
