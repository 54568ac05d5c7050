/*
 * Stateless singleton NewGameTutorial value; its private constructor leaves INSTANCE as the sole
 * object.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial;

public final class RandomOpponentTutorial extends NewGameTutorial {
    public static final RandomOpponentTutorial INSTANCE = new RandomOpponentTutorial();

    private RandomOpponentTutorial() {
        super(null);
    }
}
