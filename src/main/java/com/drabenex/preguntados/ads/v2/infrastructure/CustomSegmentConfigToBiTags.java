/*
 * Stateless shared function that reads the business intelligence tag list from an app config, as
 * ConfigToBiTags does; BiTagsCustomSegmentProperties uses it to start turning a loaded config into
 * segment properties.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import com.drabenex.preguntados.config.domain.BiTag;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import io.reactivex.functions.Function;

import java.util.List;

final class CustomSegmentConfigToBiTags implements Function<PreguntadosAppConfig, List<BiTag>> {
    public static final CustomSegmentConfigToBiTags INSTANCE = new CustomSegmentConfigToBiTags();

    CustomSegmentConfigToBiTags() {
    }

    @Override
    public final List<BiTag> apply(PreguntadosAppConfig preguntadosAppConfig) {
        return preguntadosAppConfig.businessIntelligenceTags();
    }
}
