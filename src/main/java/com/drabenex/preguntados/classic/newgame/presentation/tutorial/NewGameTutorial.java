package com.drabenex.preguntados.classic.newgame.presentation.tutorial;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Closed set of tutorial states; each subclass exposes one shared INSTANCE, so states can be
 * compared by identity.
 */
public abstract class NewGameTutorial {
    private NewGameTutorial() {
    }

    // Subclasses pass the Kotlin constructor marker to reach the private constructor.
    public NewGameTutorial(DefaultConstructorMarker marker) {
        this();
    }
}
