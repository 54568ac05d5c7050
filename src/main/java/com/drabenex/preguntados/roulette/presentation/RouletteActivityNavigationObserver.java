package com.drabenex.preguntados.roulette.presentation;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.roulette.presentation.model.CloseError;
import com.drabenex.preguntados.roulette.presentation.model.CloseNormal;
import com.drabenex.preguntados.roulette.presentation.model.CloseWatchedVideo;
import com.drabenex.preguntados.roulette.presentation.model.NavigationEvent;

/**
 * Closes the roulette screen: with success once the bonus of a watched video is shown, without it when the
 * player closes the roulette or an error does.
 */
final class RouletteActivityNavigationObserver<T> implements Observer<NavigationEvent> {
    private final RouletteActivity activity;

    RouletteActivityNavigationObserver(RouletteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(NavigationEvent event) {
        if (event instanceof CloseWatchedVideo) {
            activity.finishWithSuccess();
        } else if (event instanceof CloseNormal || event instanceof CloseError) {
            activity.close();
        }
    }
}
