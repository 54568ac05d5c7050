/*
 * Stateless singleton NewGameTutorial value, reached only through its shared INSTANCE field.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial;

public final class NoTutorial extends NewGameTutorial {
    public static final NoTutorial INSTANCE = new NoTutorial();

    private NoTutorial() {
        super(null);
    }
}
