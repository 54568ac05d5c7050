package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.c.a.m.e_2;

/**
 * Pulls the tag out of a PreguntadosAppConfig for SurvivalSessionConfiguration.
 */
final class SurvivalTagExtractor implements e_2 {
    public static final SurvivalTagExtractor INSTANCE = new SurvivalTagExtractor();

    SurvivalTagExtractor() {
    }

    public final String apply(PreguntadosAppConfig preguntadosAppConfig) {
        return (String) preguntadosAppConfig.getTag().a((String) null);
    }

    /**
     * Untyped entry point. The argument must be a PreguntadosAppConfig, or the cast throws.
     */
    @Override
    public Object apply(Object o) {
        return apply((PreguntadosAppConfig) o);
    }
}
