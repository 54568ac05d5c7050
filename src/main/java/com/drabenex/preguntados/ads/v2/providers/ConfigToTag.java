/*
 * Stateless function that returns the app config's optional tag; DefaultUserTagProvider passes it
 * to flatMap, so an absent tag stays absent instead of being wrapped in another Optional.
 */
package com.drabenex.preguntados.ads.v2.providers;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;

final class ConfigToTag implements Function<PreguntadosAppConfig, Optional<String>> {
    public static final ConfigToTag INSTANCE = new ConfigToTag();

    ConfigToTag() {
    }

    @Override // com.annimon.stream.function.Function
    public final Optional<String> apply(PreguntadosAppConfig preguntadosAppConfig) {
        return preguntadosAppConfig.getTag();
    }
}
