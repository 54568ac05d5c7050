package com.drabenex.preguntados.ui.newgame;

import com.drabenex.gamescommon.language.Language;

/**
 * The callbacks of a new game screen while no activity is attached: a choice of opponent goes nowhere.
 */
class NewGameDummyCallback implements BaseNewGameFragment.Callbacks {

    final BaseNewGameFragment<?> fragment;

    NewGameDummyCallback(BaseNewGameFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChooseRandom(Language language) {
    }

    @Override
    public void onChooseFriend(Language language) {
    }
}
