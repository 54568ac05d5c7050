/*
 * Decides whether the live trivia v3 feature is enabled and returns that as a Single of
 * FeatureConfiguration. The feature toggle is checked first. If it is off, the app configuration
 * is loaded and filtered, and the result is enabled only when the filter lets the config through.
 * Both lookups run blocking inside fromCallable, so nothing happens until subscription and the
 * subscribing thread waits on them.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.action;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.domain.FeatureConfiguration;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public class GetFeatureConfiguration {

    private final FeatureToggleService featureToggleService;
    private final AppConfigRepository appConfigRepository;

    public GetFeatureConfiguration(FeatureToggleService featureToggleService,
                                   AppConfigRepository appConfigRepository) {
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        this.featureToggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
    }

    private Single<FeatureConfiguration> loadConfigFromAppConfig() {
        io.reactivex.rxjava3.core.Single<PreguntadosAppConfig> appConfig = appConfigRepository.build();
        Intrinsics.checkExpressionValueIsNotNull(appConfig, "appConfigRepository.build()");
        // A config that passes the filter becomes an enabled configuration. When none is emitted,
        // toSingle supplies the disabled one.
        return GetFeatureConfigurationKt.filterTriviaLiveV3Enabled(appConfig).map(new Function<PreguntadosAppConfig, FeatureConfiguration>() {
            @Override
            public final FeatureConfiguration apply(PreguntadosAppConfig it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return GetFeatureConfiguration.this.createEnabledConfiguration();
            }
        }).toSingle(this.createDisabledConfiguration());
    }

    private FeatureConfiguration createDisabledConfiguration() {
        return new FeatureConfiguration(false);
    }

    private FeatureConfiguration createEnabledConfiguration() {
        return new FeatureConfiguration(true);
    }

    private Single<Boolean> isV3Enabled() {
        // Looks up the toggle by its tag value and reduces it to its enabled flag.
        return featureToggleService.findToggle(Tags.IS_TRIVIA_LIVE_V3_ENABLED.getValue())
                .map(ToggleEnabledMapper.INSTANCE);
    }

    public Single<FeatureConfiguration> invoke() {
        // fromCallable defers both lookups until subscription and turns any exception thrown while
        // they run into an error signal.
        Single<FeatureConfiguration> single = Single.fromCallable(new Callable<FeatureConfiguration>() {
            @Override
            public final FeatureConfiguration call() {
                FeatureConfiguration configuration;
                Object enabled = GetFeatureConfiguration.this.isV3Enabled().blockingGet();
                Intrinsics.checkExpressionValueIsNotNull(enabled, "isV3Enabled().blockingGet()");
                // Example: with the toggle on, the result is enabled and the app config is never
                // read. With the toggle off and a config that fails the filter, the result is
                // disabled.
                if ((Boolean) enabled) {
                    configuration = GetFeatureConfiguration.this.createEnabledConfiguration();
                } else {
                    Single<FeatureConfiguration> config = GetFeatureConfiguration.this.loadConfigFromAppConfig();
                    configuration = config != null ? config.blockingGet() : null;
                }
                return configuration;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  …          }\n            }");
        return single;
    }
}
