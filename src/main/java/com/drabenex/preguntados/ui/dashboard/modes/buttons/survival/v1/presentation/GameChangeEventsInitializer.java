/*
 * Adapts the presenter's feature status handler to a Kotlin Function1, so it can be handed over
 * where a one-argument Kotlin callback is expected.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each feature status shows or hides the survival button through the presenter.
 */
final class GameChangeEventsInitializer implements Function1<FeatureStatusEvent, Unit> {
    private final SurvivalButtonPresenter presenter;

    GameChangeEventsInitializer(SurvivalButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(FeatureStatusEvent event) {
        presenter.handleFeatureStatus(event);
        // Function1 must return a value, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
