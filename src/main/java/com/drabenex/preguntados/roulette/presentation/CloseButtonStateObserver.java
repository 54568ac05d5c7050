/*
 * Observes the close button's state and sets the button's enabled flag: true only for an
 * EnabledButtonState, and false for any other state, including null.
 */
package com.drabenex.preguntados.roulette.presentation;

import android.view.View;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.roulette.presentation.model.ButtonState;
import com.drabenex.preguntados.roulette.presentation.model.EnabledButtonState;

/**
 * Enables the close button only in the enabled state.
 */
final class CloseButtonStateObserver<T> implements Observer<ButtonState> {
    private final RouletteFragment fragment;

    CloseButtonStateObserver(RouletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ButtonState state) {
        View closeButton = fragment._$_findCachedViewById(R.id.closeButton);
        // A null lookup result skips the update rather than throwing.
        if (closeButton != null) {
            closeButton.setEnabled(state instanceof EnabledButtonState);
        }
    }
}
