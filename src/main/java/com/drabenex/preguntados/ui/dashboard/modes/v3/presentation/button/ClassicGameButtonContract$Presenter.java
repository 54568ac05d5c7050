/*
 * Presenter side of the classic game button, with a single click handler.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button;

public interface ClassicGameButtonContract$Presenter {

        void onButtonClicked();
    }
