/*
 * Records a classic-game tutorial step as already shown by passing the step name and the stored
 * context to TutorialManager.setTutorialShowed.
 */
package com.drabenex.preguntados.suggestmatches.v2.action;

import android.content.Context;

import com.drabenex.preguntados.ui.tutorial.TutorialManager;

import kotlin.jvm.internal.Intrinsics;

public final class MarkAsViewTutorialClassicGameAction {

    private final TutorialManager tutorialManager;
    private final Context context;

    public MarkAsViewTutorialClassicGameAction(TutorialManager tutorialManager, Context context) {
        Intrinsics.checkParameterIsNotNull(tutorialManager, "tutorialManager");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.tutorialManager = tutorialManager;
        this.context = context;
    }

    public final void execute(String step) {
        // A null step is rejected with an exception before TutorialManager is touched.
        Intrinsics.checkParameterIsNotNull(step, "step");
        this.tutorialManager.setTutorialShowed(this.context, step);
    }
}
