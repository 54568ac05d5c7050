package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

/**
 * Makes the v2 survival button's presenter: the cached feature status of FeaturesServiceFactory and the dashboard's
 * game mode button notifier, as the other v4 dashboard buttons' factories wire them.
 */
public final class SurvivalButtonPresenterFactory {

    private SurvivalButtonPresenterFactory() {
    }

    public static SurvivalButtonContract.Presenter create(SurvivalButtonContract.View view) {
        return new SurvivalButtonPresenter(view,
                FeaturesServiceFactory.create().getCachedFeatureStatusObservable(),
                new GameModeButtonNotifier(DashboardModule.INSTANCE.provideEventsNotifier()));
    }
}
