/*
 * Decides whether the ranking tutorial may be shown by ANDing four checks in evaluate: the
 * tutorial-manager condition, the new-ranking toggle, the ranking-tutorial toggle, and that the
 * tutorial has not yet been recorded as shown. The singleton keeps no state, and each toggle check
 * reads a freshly created RankingToggles.
 */
package com.drabenex.preguntados.ranking.presentation;

import android.content.Context;

import com.drabenex.preguntados.ranking.infrastructure.RankingToggles;
import com.drabenex.preguntados.ranking.infrastructure.RankingTutorialSharedPreferences;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;

public final class RankingTutorialConditions {

    public static final RankingTutorialConditions INSTANCE = new RankingTutorialConditions();

    private RankingTutorialConditions() {
    }

    public final boolean evaluate(RankingTutorialSharedPreferences sharedPreferences, TutorialManager tutorialManager, Context context) {
        // The && operators short-circuit, so when the tutorial-manager check fails, neither toggle
        // nor the preferences are read.
        return canShowCloseGameTutorial(tutorialManager, context)
                && isNewRankingToggleEnabled()
                && isTutorialToggleEnabled()
                && !isTutorialShown(sharedPreferences);
    }

    private final boolean isNewRankingToggleEnabled() {
        return new RankingToggles().isNewRankingEnabled();
    }

    private final boolean isTutorialToggleEnabled() {
        return new RankingToggles().isRankingTutorialEnabled();
    }

    private final boolean isTutorialShown(RankingTutorialSharedPreferences sharedPreferences) {
        return sharedPreferences.tutorialShown();
    }

    private final boolean canShowCloseGameTutorial(TutorialManager tutorialManager, Context context) {
        // True only when the manager does not require the tutorial keyed
        // "tutorial_new_game_button" for this context and it reports a close-game tutorial.
        return !tutorialManager.mustShowTutorial(context, "tutorial_new_game_button")
                && tutorialManager.hasCloseGameTutorial(context);
    }
}
