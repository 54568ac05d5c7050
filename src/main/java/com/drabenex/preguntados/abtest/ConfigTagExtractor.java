/*
 * Singleton function that maps an app configuration to its optional tag, which the tag check uses
 * to turn the on-disk config into the tag string.
 */
package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConfigTagExtractor implements Function<PreguntadosAppConfig, Optional<String>> {
    public static final ConfigTagExtractor INSTANCE = new ConfigTagExtractor();

    @Override
    public final Optional<String> apply(PreguntadosAppConfig it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.getTag();
    }
}
