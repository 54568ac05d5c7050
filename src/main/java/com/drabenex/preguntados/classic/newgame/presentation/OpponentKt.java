/*
 * Holds RANDOM_USER_ID, a user id constant whose value is zero.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

public final class OpponentKt {

    public static final long RANDOM_USER_ID = 0;

}
