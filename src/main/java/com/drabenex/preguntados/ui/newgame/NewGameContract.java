/*
 * Contract between the new-game screen's view and its presenter.
 */
package com.drabenex.preguntados.ui.newgame;

public interface NewGameContract {

    interface View {
        void setChallengeModeVisibility(boolean visible);

        boolean isActive();
    }

    interface Presenter {
    }
}
