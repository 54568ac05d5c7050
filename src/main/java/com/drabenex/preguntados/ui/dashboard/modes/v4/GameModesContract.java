package com.drabenex.preguntados.ui.dashboard.modes.v4;

/**
 * Contract between the v4 game modes screen and its presenter.
 */
public interface GameModesContract {

    interface View {

        /**
         * Asks the view to show its default mode buttons.
         */
        void showDefaultButtons();
    }
}
