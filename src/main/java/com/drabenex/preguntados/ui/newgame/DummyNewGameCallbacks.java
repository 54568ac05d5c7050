package com.drabenex.preguntados.ui.newgame;

/**
 * The new game screen's callbacks while no activity is attached: nothing goes anywhere.
 */
class DummyNewGameCallbacks extends NewGameDummyCallback implements NewGameFragment.NewGameCallbacks {

    DummyNewGameCallbacks(NewGameFragment fragment) {
        super(fragment);
    }

    @Override
    public void onHideToolbar() {
    }

    @Override
    public void tutorialButtonFragment(int[] posTutorialButton, int[] posPlay, int widthTutorialButton, int buttonMode) {
    }

    @Override
    public void tutorialScrollFinish(int[] position) {
    }
}
