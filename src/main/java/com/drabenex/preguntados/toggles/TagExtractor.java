/*
 * Stateless singleton function that maps a PreguntadosAppConfig to its optional tag. The untyped
 * apply casts its argument, so passing any other type throws ClassCastException before getTag is
 * reached.
 */
package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;

final class TagExtractor implements Function {
    public static final TagExtractor INSTANCE;

    TagExtractor() {
    }

    public final Optional<String> apply(PreguntadosAppConfig it) {
        return it.getTag();
    }

    @Override
    public Object apply(Object config) {
        return apply((PreguntadosAppConfig) config);
    }

    static {
        TagExtractor instance = new TagExtractor();
        INSTANCE = instance;
    }
}
