package com.drabenex.preguntados.roulette.presentation.popup;

import android.view.View;

/**
 * The reward popup's collect button: the reward is collected and the roulette closes with it (the view model's
 * closeRewardClicked).
 */
final class CollectClickListener implements View.OnClickListener {

    private final RouletteRewardPopupFragment fragment;

    CollectClickListener(RouletteRewardPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RouletteRewardPopupFragment.access$getViewModel$p(fragment).closeRewardClicked();
    }
}
