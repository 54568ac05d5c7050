/*
 * Decides whether the unskippable new-game-button tutorial should be shown. It returns true only
 * when the tutorial is not yet completed and the first-play A/B test service reports any variant
 * enabled. The tutorial counts as completed if TutorialManager no longer requires
 * "tutorial_new_game_button" or the per-user preference records it as shown. The A/B test service
 * is static and is built once from the toggles service when the class loads.
 */
package com.drabenex.preguntados.ui.tutorial.unskippablenewgame;

import android.content.Context;

import com.drabenex.preguntados.dashboard.infrastructure.FirstPlayABTestService;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;

import kotlin.jvm.internal.Intrinsics;

public final class UnskippableNewGameButtonTutorialConditions {

    public static final UnskippableNewGameButtonTutorialConditions INSTANCE = new UnskippableNewGameButtonTutorialConditions();
    private static final FirstPlayABTestService abTestService = new FirstPlayABTestService(TogglesModule.Companion.getTogglesService());

    private UnskippableNewGameButtonTutorialConditions() {

    }

    private boolean isTutorialCompleted(Context context,TutorialManager tutorialManager,UnskippableNewGameTutorialSharedPreferences sharedPreferences) {
        // Because || short-circuits, the shared preference is read only while TutorialManager
        // still requires the tutorial.
        return !tutorialManager.mustShowTutorial(context, "tutorial_new_game_button") || sharedPreferences.tutorialShown();
    }

    public final boolean evaluate(Context context,TutorialManager tutorialManager,UnskippableNewGameTutorialSharedPreferences sharedPreferences) {
        // These Kotlin checks throw on any null argument before any lookup is made.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(tutorialManager, "tutorialManager");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");

        // Because && short-circuits, abTestService is consulted only when the tutorial is
        // incomplete.
        return !isTutorialCompleted(context, tutorialManager, sharedPreferences) && abTestService.isAnyVariantEnabled();
    }

}
