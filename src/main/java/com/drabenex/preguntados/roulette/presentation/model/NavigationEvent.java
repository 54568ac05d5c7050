/*
 * Abstract base for navigation events. Subclasses pass a null marker, which the public constructor
 * ignores before delegating to the private one.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NavigationEvent {
    private NavigationEvent() {
    }

    public NavigationEvent(DefaultConstructorMarker marker) {
        this();
    }
}
