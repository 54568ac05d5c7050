/*
 * File-level holder for a single private string constant.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus;

public final class NewGameVersusFragmentKt {
    private static final String TAG_TUTORIAL_FRAGMENT = "tutorial";
}
