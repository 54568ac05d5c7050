/*
 * Holds the pre-show screen's starting online-player count of zero.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.preshow;

public final class PreShowViewModelKt {
    public static final int INITIAL_ONLINE_PLAYERS_AMOUNT = 0;
}
