/*
 * Stateless shared function that takes the optional tag out of an app configuration after
 * asserting the configuration is non-null. Callers reuse INSTANCE instead of creating new ones.
 */
package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class AppConfigTagExtractor implements Function<PreguntadosAppConfig, Optional<String>> {
    public static final AppConfigTagExtractor INSTANCE = new AppConfigTagExtractor();

    @Override
    public final Optional<String> apply(PreguntadosAppConfig it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.getTag();
    }
}
