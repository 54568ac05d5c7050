package com.drabenex.preguntados.roulette.presentation;

import android.view.View;

/**
 * Hands the close button's click to the view model.
 */
final class CloseButtonClickListener implements View.OnClickListener {
    private final RouletteFragment fragment;

    CloseButtonClickListener(RouletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewModel.closeButtonClicked();
    }
}
