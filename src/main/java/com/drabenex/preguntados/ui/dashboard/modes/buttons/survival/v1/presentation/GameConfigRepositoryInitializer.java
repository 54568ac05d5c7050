package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each dashboard update asks the survival button's presenter to read the feature status again.
 */
final class GameConfigRepositoryInitializer implements Function1<DashboardEvent, Unit> {
    private final SurvivalButton button;

    GameConfigRepositoryInitializer(SurvivalButton button) {
        this.button = button;
    }

    @Override
    public Unit invoke(DashboardEvent event) {
        button.presenter.onViewReady();
        return Unit.INSTANCE;
    }
}
