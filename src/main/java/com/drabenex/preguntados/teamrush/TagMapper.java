/*
 * Turns an app config into its tag string, or null when the config has no tag, as one shared
 * stateless function instance.
 */
package com.drabenex.preguntados.teamrush;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class TagMapper implements Function<PreguntadosAppConfig, String> {

    public static final TagMapper INSTANCE = new TagMapper();

    @Override
    public String apply(PreguntadosAppConfig it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // The optional tag is unwrapped to null here so callers get a plain nullable string.
        return it.getTag().orElse((String) null);
    }
}
