/*
 * Holds RANDOM_USER_ID, a fixed opponent id of zero.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

public final class NewGameOpponentKt {
    public static final long RANDOM_USER_ID = 0L;
}
