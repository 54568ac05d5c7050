/*
 * File-level holder for two private int codes, RANDOM as 0 and FRIEND as 1.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.adapter;

public final class NewGameVersusAdapterKt {
    private static final int FRIEND = 1;
    private static final int RANDOM = 0;
}
