/*
 * Single shared instance marking the animation status as closed.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

public final class Closed extends AnimationStatus {
    public static final Closed INSTANCE = new Closed();

    private Closed() {
        super(null);
    }
}
