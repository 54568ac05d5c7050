package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.action;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.FeatureFlag;
import com.drabenex.preguntados.toggles.Tags;

import io.reactivex.Maybe;
import io.reactivex.rxjava3.core.Single;

/**
 * GetFeatureConfiguration's app config filter (written from it): the config passes where its
 * feature flags enable trivia live v3, under the name of the toggle that is asked first (the
 * repository is RxJava 3, the action RxJava 2: an empty Maybe where the flag is off or absent).
 */
public final class GetFeatureConfigurationKt {

    private GetFeatureConfigurationKt() {
    }

    public static Maybe<PreguntadosAppConfig> filterTriviaLiveV3Enabled(Single<PreguntadosAppConfig> appConfig) {
        return Maybe.fromCallable(() -> {
            PreguntadosAppConfig config = appConfig.blockingGet();
            for (FeatureFlag feature : config.getFeatures()) {
                if (Tags.IS_TRIVIA_LIVE_V3_ENABLED.getValue().equals(feature.getFeatureID())) {
                    return feature.isEnabled() ? config : null;
                }
            }
            return null;
        });
    }
}
