/*
 * Asks the tutorial manager whether a given tutorial step still has to be shown, using the context
 * supplied at construction.
 */
package com.drabenex.preguntados.classic.newgame.core.action;

import android.content.Context;

import com.drabenex.preguntados.ui.tutorial.TutorialManager;

public final class ShouldShowTutorialClassicGameAction {
    private final Context context;
    private final TutorialManager tutorialManager;

    public ShouldShowTutorialClassicGameAction(TutorialManager tutorialManager, Context context) {
        this.tutorialManager = tutorialManager;
        this.context = context;
    }

    /**
     * Returns the manager's answer as is; pairs with the mark-as-viewed action for the same step
     * string.
     */
    public final boolean execute(String step) {
        return this.tutorialManager.mustShowTutorial(this.context, step);
    }
}
