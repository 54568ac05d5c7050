/*
 * Reserves user id 0 as the id for a random opponent.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

public final class OpponentKt {
    public static final long RANDOM_USER_ID = 0L;
}
