/*
 * Holds a private string constant named as a referral tag, valued new_game.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

public final class NewGameViewModelKt {
    private static final String REFERRAL = "new_game";
}
