/*
 * Interface for a tutorial: callers can ask whether it is visible and pass it the new-game button
 * view to fit against.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.view.View;

public interface NewGameTutorial {
    boolean isTutorialVisible();
    void fitToGameButtonPosition(View newGameButton);

}
