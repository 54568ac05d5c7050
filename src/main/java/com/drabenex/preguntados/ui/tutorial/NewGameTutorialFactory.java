/*
 * Single shared factory whose one method builds the new-game tutorial fragment from a view's
 * screen position and the play-now flag.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.view.View;

public final class NewGameTutorialFactory {

    public static final NewGameTutorialFactory INSTANCE = new NewGameTutorialFactory();

    private NewGameTutorialFactory() {/** no-op*/}

    public final TutorialNewGameButtonFragmentV4 createTutorialFragment(View view, boolean isPlayNowButtonEnabled) {
        return TutorialNewGameButtonFragmentV4.getNewFragment(view, isPlayNowButtonEnabled);
    }
}
