/*
 * View side that the presenter drives: it shows either a new game or the out-of-lives screen, and
 * it can hold an OutOfLivesCallback.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button;

import com.drabenex.preguntados.ui.dashboard.modes.v3.domain.OutOfLivesCallback;

public interface ClassicGameButtonContract$View {

        void showNewGame();

        void showOutOfLivesView();

        void setOutOfLivesCallback(OutOfLivesCallback callback);
    }
