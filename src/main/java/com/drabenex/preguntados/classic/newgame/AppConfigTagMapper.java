/*
 * A stateless function, shared through INSTANCE, that maps an app config to its optional tag. An
 * Optional config can then be mapped to an Optional holding an Optional tag.
 */
package com.drabenex.preguntados.classic.newgame;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.internal.Intrinsics;

final class AppConfigTagMapper<T, R> implements Function {
    public static final AppConfigTagMapper INSTANCE = new AppConfigTagMapper<>();

    AppConfigTagMapper() {
    }

    @Override
    public Object apply(Object preguntadosAppConfig) {
        return extractTag((PreguntadosAppConfig) preguntadosAppConfig);
    }

    public final Optional<String> extractTag(PreguntadosAppConfig preguntadosAppConfig) {
        // A null config fails here with Kotlin's null-parameter exception and never reaches
        // getTag.
        Intrinsics.checkParameterIsNotNull(preguntadosAppConfig, "it");
        return preguntadosAppConfig.getTag();
    }
}
