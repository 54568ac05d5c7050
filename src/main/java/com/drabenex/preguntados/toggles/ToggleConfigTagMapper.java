/*
 * Pulls the optional tag out of an app config so that IsToggleEnabled can chain it through
 * Optional.map. The result is itself an Optional, which the caller flattens with
 * orElse(Optional.empty()).
 */
package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;

import kotlin.jvm.internal.Intrinsics;

final class ToggleConfigTagMapper implements Function<PreguntadosAppConfig, Optional<String>> {
    public static final ToggleConfigTagMapper INSTANCE = new ToggleConfigTagMapper();

    ToggleConfigTagMapper() {
    }

    public final Optional<String> apply(PreguntadosAppConfig preguntadosAppConfig) {
        // A null config fails here with a Kotlin Intrinsics exception before getTag is reached.
        Intrinsics.checkExpressionValueIsNotNull((Object) preguntadosAppConfig, "it");
        return preguntadosAppConfig.getTag();
    }
}
