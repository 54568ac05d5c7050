package com.drabenex.preguntados.singlemode.v2.presentation.tutorial;

/**
 * The single mode tutorial screen, as its presenter drives it: open the game or close.
 */
public interface SingleModeTutorialView {

    void openGame();

    void close();
}
