/*
 * Maps a cached app config to its tag and turns an absent tag into null. The untyped apply casts
 * its argument, so any other argument type fails the cast.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.function.Function;

final class SurvivalTagExtractor implements Function {
    public static final SurvivalTagExtractor INSTANCE = new SurvivalTagExtractor();

    SurvivalTagExtractor() {
    }

    public final String apply(PreguntadosAppConfig preguntadosAppConfig) {
        return preguntadosAppConfig.getTag().orElse((String) null);
    }

    @Override
    public Object apply(Object o) {
        return apply((PreguntadosAppConfig) o);
    }
}
