/*
 * Single shared navigation event that closes the screen after a video is dismissed with no reward
 * type set.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

public final class CloseEvent extends NavigationEvent {
    public static final CloseEvent INSTANCE = new CloseEvent();

    private CloseEvent() {
        super(null);
    }
}
