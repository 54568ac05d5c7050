/*
 * Base type for the animation status singletons Open and Closed, which pass a null marker.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AnimationStatus {
    private AnimationStatus() {
    }

    public AnimationStatus(DefaultConstructorMarker marker) {
        this();
    }
}
