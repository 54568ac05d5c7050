/*
 * Singleton event asking the screen to navigate to tutorial play; it carries no data.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

public final class TutorialPlayNavigation extends Event {
    public static final TutorialPlayNavigation INSTANCE = new TutorialPlayNavigation();

    private TutorialPlayNavigation() {
        super(null);
    }
}
