/*
 * Single shared instance marking the animation status as open.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

public final class Open extends AnimationStatus {
    public static final Open INSTANCE = new Open();

    private Open() {
        super(null);
    }
}
