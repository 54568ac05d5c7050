package com.drabenex.preguntados.ui.newgame;

import android.view.View;

/**
 * The new game's play button: starts a game against the chosen kind of opponent.
 */
final class PlayNowClickListener implements View.OnClickListener {

    private final NewGameFragment fragment;

    PlayNowClickListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onPlayNowClicked(view);
    }
}
