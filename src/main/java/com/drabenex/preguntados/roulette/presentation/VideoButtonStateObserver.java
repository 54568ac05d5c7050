/*
 * Observer that maps each button state to the video button's enabled flag.
 */
package com.drabenex.preguntados.roulette.presentation;

import android.view.View;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.roulette.presentation.model.ButtonState;
import com.drabenex.preguntados.roulette.presentation.model.EnabledButtonState;

/**
 * Enables the video button only in the enabled state (the video has loaded).
 */
final class VideoButtonStateObserver<T> implements Observer<ButtonState> {
    private final RouletteFragment fragment;

    VideoButtonStateObserver(RouletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ButtonState state) {
        // When the lookup returns null the state change is ignored.
        View videoButton = fragment._$_findCachedViewById(R.id.videoButton);
        if (videoButton != null) {
            // Any state other than EnabledButtonState, loading included, disables the button; a
            // null state does too, since instanceof is false for null.
            videoButton.setEnabled(state instanceof EnabledButtonState);
        }
    }
}
