package com.drabenex.preguntados.classic.game.core.service;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

/**
 * Reads the AB group tag of the stored app config (empty when the config has none).
 */
final class AppConfigMapper implements Function<PreguntadosAppConfig, Optional<String>> {
    static final AppConfigMapper INSTANCE = new AppConfigMapper();

    private AppConfigMapper() {
    }

    @Override
    public Optional<String> apply(PreguntadosAppConfig appConfig) {
        return appConfig.getTag();
    }
}
