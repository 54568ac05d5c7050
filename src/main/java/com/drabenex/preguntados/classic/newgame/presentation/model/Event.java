/*
 * Base type for one-off screen events such as TutorialPlayNavigation; subclasses pass a null
 * marker.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Event {
    private Event() {
    }

    public Event(DefaultConstructorMarker marker) {
        this();
    }
}
