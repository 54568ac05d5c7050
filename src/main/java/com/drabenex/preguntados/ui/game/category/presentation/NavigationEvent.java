package com.drabenex.preguntados.ui.game.category.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The private constructor means new instances come only through the public marker constructor.
 */
public abstract class NavigationEvent {
    private NavigationEvent() {
    }

    // Marker constructor through which subclasses reach the private one
    public NavigationEvent(DefaultConstructorMarker marker) {
        this();
    }
}
