/*
 * Forwards a click on the survival button's view to that button's presenter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import android.view.View;

/**
 * The survival button's click: handed to its presenter.
 */
final class ConnectionIdRepositoryInitializer implements View.OnClickListener {
    private final SurvivalButton button;

    ConnectionIdRepositoryInitializer(SurvivalButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The presenter is read from the button on each click, not captured when the listener is
        // built.
        button.presenter.onButtonClicked();
    }
}
