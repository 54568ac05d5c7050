/*
 * Adapts the presenter's error logging to a Kotlin Function1 that takes the failure.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The feature status stream's error: logged by the presenter.
 */
final class GameRepositoryInitializer implements Function1<Throwable, Unit> {
    private final SurvivalButtonPresenter presenter;

    GameRepositoryInitializer(SurvivalButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        presenter.logError(throwable);
        // Function1 needs a result, so Unit.INSTANCE is returned; the error is not rethrown.
        return Unit.INSTANCE;
    }
}
