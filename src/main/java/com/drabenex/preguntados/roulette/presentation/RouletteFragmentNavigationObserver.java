package com.drabenex.preguntados.roulette.presentation;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.roulette.presentation.model.NavigationEvent;
import com.drabenex.preguntados.roulette.presentation.model.WatchVideo;

/**
 * Shows the video when the player asks for it; the activity handles the closing events.
 */
final class RouletteFragmentNavigationObserver<T> implements Observer<NavigationEvent> {
    private final RouletteFragment fragment;

    RouletteFragmentNavigationObserver(RouletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NavigationEvent event) {
        if (event instanceof WatchVideo) {
            fragment.showVideo();
        }
    }
}
