/*
 * Records through the tutorial manager that a given tutorial step has been shown, using the
 * context supplied at construction.
 */
package com.drabenex.preguntados.classic.newgame.core.action;

import android.content.Context;

import com.drabenex.preguntados.ui.tutorial.TutorialManager;

public final class MarkAsViewTutorialClassicGameAction {
    private final Context context;
    private final TutorialManager tutorialManager;

    public MarkAsViewTutorialClassicGameAction(TutorialManager tutorialManager, Context context) {
        this.tutorialManager = tutorialManager;
        this.context = context;
    }

    /**
     * Passes the step through unchanged together with the stored context.
     */
    public final void execute(String step) {
        this.tutorialManager.setTutorialShowed(this.context, step);
    }
}
