/*
 * Asks TutorialManager whether a classic-game tutorial step still has to be shown, using the
 * stored context and the given step name. It pairs with MarkAsViewTutorialClassicGameAction, which
 * records a step as shown.
 */
package com.drabenex.preguntados.suggestmatches.v2.action;

import android.content.Context;

import com.drabenex.preguntados.ui.tutorial.TutorialManager;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowTutorialClassicGameAction {

    private final TutorialManager tutorialManager;
    private final Context context;

    public ShouldShowTutorialClassicGameAction(TutorialManager tutorialManager, Context context) {
        Intrinsics.checkParameterIsNotNull(tutorialManager, "tutorialManager");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.tutorialManager = tutorialManager;
        this.context = context;
    }

    public final boolean execute(String step) {
        // A null step fails fast with an exception, before any lookup.
        Intrinsics.checkParameterIsNotNull(step, "step");
        return this.tutorialManager.mustShowTutorial(this.context, step);
    }
}
