package com.drabenex.preguntados.roulette.presentation;

import android.view.View;

/**
 * Hands the video button's click to the view model.
 */
final class VideoButtonClickListener implements View.OnClickListener {
    private final RouletteFragment fragment;

    VideoButtonClickListener(RouletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewModel.videoButtonClicked();
    }
}
