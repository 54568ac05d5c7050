/*
 * Maps an app config to its tag for an annimon Optional chain. The typed apply unwraps the
 * config's optional tag into a nullable string, and the raw apply casts its argument for the
 * untyped Function interface.
 */
package com.drabenex.preguntados.tugofwar;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConfigTagExtractor implements Function {

    public static final ConfigTagExtractor INSTANCE = new ConfigTagExtractor();

    public final String apply(PreguntadosAppConfig preguntadosAppConfig) {
        Intrinsics.checkNotNullParameter(preguntadosAppConfig, "it");
        return preguntadosAppConfig.getTag().orElse(null);
    }

    @Override
    public Object apply(Object config) {
        return apply((PreguntadosAppConfig) config);
    }
}
