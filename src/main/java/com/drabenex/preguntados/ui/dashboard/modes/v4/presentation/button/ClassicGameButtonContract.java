/*
 * Pairs a view with two click outcomes and a presenter that receives the click.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.button;

public interface ClassicGameButtonContract {
    interface View {
        void showNewGame();

        void showOutOfLivesView();
    }

    interface Presenter {
        void onButtonClicked();
    }
}
