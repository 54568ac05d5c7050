/*
 * Abstract base for button states. Subclasses reach the private constructor through the marker
 * constructor, which ignores its argument.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ButtonState {
    private ButtonState() {
    }

    public ButtonState(DefaultConstructorMarker marker) {
        this();
    }
}
