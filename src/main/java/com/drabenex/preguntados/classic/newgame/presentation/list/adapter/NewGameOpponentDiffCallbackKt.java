/*
 * Payload strings the opponent diff callback returns when an opponent's selection flag flips.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.adapter;

public final class NewGameOpponentDiffCallbackKt {
    public static final String ACTION_SELECTED = "selected";
    public static final String ACTION_UNSELECTED = "unselected";
}
