package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival;

import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

/**
 * The player's A/B group tag in the stored app config (null without one), which the survival test reads.
 */
final class ProdSurvivalUserTagMapper implements Function<PreguntadosAppConfig, String> {
    static final ProdSurvivalUserTagMapper INSTANCE = new ProdSurvivalUserTagMapper();

    private ProdSurvivalUserTagMapper() {
    }

    @Override
    public String apply(PreguntadosAppConfig config) {
        return config.getTag().orElse(null);
    }
}
