/*
 * Abstract base for navigation events. Its private constructor is reached only through the marker
 * constructor, which subclasses call with null.
 */
package com.drabenex.preguntados.classic.feedback.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NavigationEvent {

    private NavigationEvent() {
    }

    public NavigationEvent(DefaultConstructorMarker marker) {
        this();
    }
}
