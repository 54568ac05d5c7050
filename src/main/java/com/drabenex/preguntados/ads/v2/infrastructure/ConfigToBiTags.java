/*
 * Stateless shared function that pulls the business intelligence tag list out of an app config;
 * BiTagsProvider uses it as the first map step of its config stream.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import com.drabenex.preguntados.config.domain.BiTag;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import io.reactivex.functions.Function;

import java.util.List;

final class ConfigToBiTags implements Function<PreguntadosAppConfig, List<BiTag>> {
    public static final ConfigToBiTags INSTANCE = new ConfigToBiTags();

    ConfigToBiTags() {
    }

    @Override
    public final List<BiTag> apply(PreguntadosAppConfig preguntadosAppConfig) {
        return preguntadosAppConfig.businessIntelligenceTags();
    }
}
