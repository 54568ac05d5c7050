/*
 * A data-free NavigationEvent whose private constructor makes INSTANCE its only value.
 */
package com.drabenex.preguntados.classic.feedback.presentation.model;

public final class CloseNavigationEvent extends NavigationEvent {

    public static final CloseNavigationEvent INSTANCE = new CloseNavigationEvent();

    private CloseNavigationEvent() {
        super(null);
    }
}
