package com.drabenex.preguntados.ui.newgame;

import android.view.View;

/**
 * The new game's classic mode button: shows the classic mode as chosen.
 */
final class ClassicModeClickListener implements View.OnClickListener {

    private final NewGameFragment fragment;

    ClassicModeClickListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClassicModeClicked(view);
    }
}
