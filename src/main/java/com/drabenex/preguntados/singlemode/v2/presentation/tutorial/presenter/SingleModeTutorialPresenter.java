package com.drabenex.preguntados.singlemode.v2.presentation.tutorial.presenter;

import com.drabenex.preguntados.singlemode.v2.presentation.tutorial.SingleModeTutorialView;

/**
 * The tutorial's presenter: the tutorial's single mode button opens the game.
 */
public final class SingleModeTutorialPresenter {

    private final SingleModeTutorialView view;

    public SingleModeTutorialPresenter(SingleModeTutorialView view) {
        this.view = view;
    }

    public final void onButtonClicked() {
        view.openGame();
    }
}
