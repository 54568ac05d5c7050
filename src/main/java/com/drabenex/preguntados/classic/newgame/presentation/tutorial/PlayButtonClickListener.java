/*
 * Forwards a tap on the tutorial screen's play button to the fragment's view model.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {
    final PlayButtonTutorialFragment fragment;

    PlayButtonClickListener(PlayButtonTutorialFragment playButtonTutorialFragment) {
        this.fragment = playButtonTutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        // In the shown code this is the only caller of getViewModel, so the first click triggers
        // the lazy view model lookup.
        this.fragment.getViewModel().onTutorialPlayClicked();
    }
}
