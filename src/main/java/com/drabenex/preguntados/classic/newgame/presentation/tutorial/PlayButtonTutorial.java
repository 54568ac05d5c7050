/*
 * Stateless singleton NewGameTutorial value; the private constructor makes INSTANCE its only
 * object.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial;

public final class PlayButtonTutorial extends NewGameTutorial {
    public static final PlayButtonTutorial INSTANCE = new PlayButtonTutorial();

    private PlayButtonTutorial() {
        super(null);
    }
}
