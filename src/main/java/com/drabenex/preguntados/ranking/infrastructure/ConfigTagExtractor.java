package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps the app config to its tag, or null when it has none.
final class ConfigTagExtractor implements Function {
    public static final ConfigTagExtractor INSTANCE = new ConfigTagExtractor();

    ConfigTagExtractor() {
    }

    public final String apply(PreguntadosAppConfig it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.getTag().orElse((String) null);
    }

    @Override
    public Object apply(Object o) {
        return apply((PreguntadosAppConfig) o);
    }
}
