/*
 * Builds a FeaturesService on every invoke by fetching its five collaborators from their factories
 * and modules, then passing them to the constructor. As a Kotlin Function0 it can be handed to
 * code that takes a no-argument factory, with the stateless INSTANCE shared by all callers.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.features.core.action.GetFeatures;
import com.drabenex.preguntados.features.infrastructure.repository.FeaturesFactory;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.user.events.GameUserEventsFactory;
import com.drabenex.preguntados.user.events.GameUserEventsSharedPreferences;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.functions.Function0;

final class ServiceInitializer implements Function0<FeaturesService> {
    public static final ServiceInitializer INSTANCE = new ServiceInitializer();

    @Override
    public final FeaturesService invoke() {
        // Each call asks the factories again, so whether collaborators are new or shared depends
        // on those factories.
        GetFeatures features = FeaturesFactory.provideGetFeatures();
        FeatureToggleService featureToggleService = ToggleFactory.Companion.createFeatureToggleService();
        TogglesService togglesService = TogglesModule.Companion.getTogglesService();
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        GameUserEventsSharedPreferences gameUserEvents = GameUserEventsFactory.getGameUserEvents();
        // Arguments follow the constructor's order: features, feature toggle service, toggles
        // service, exception logger, user events.
        return new FeaturesService(
            features,
            featureToggleService,
            togglesService,
            exceptionLogger,
            gameUserEvents);
    }
}
