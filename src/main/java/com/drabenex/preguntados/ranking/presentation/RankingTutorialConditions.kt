/*
 * Decides whether the ranking tutorial should be shown. All four checks must pass: the
 * new-game-button and opponent-selector tutorials are no longer pending and the close-game
 * tutorial is done; the A/B gate allows it; the ranking tutorial toggle is on; and the preferences
 * do not already record the tutorial as shown.
 */
package com.drabenex.preguntados.ranking.presentation

import android.content.Context
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.ranking.infrastructure.RankingToggles
import com.drabenex.preguntados.ranking.infrastructure.RankingTutorialSharedPreferences
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.tutorial.TutorialManager

object RankingTutorialConditions {

    /**
     * The && chain short-circuits, so the toggle and preference reads happen only when the earlier
     * checks pass.
     */
    fun evaluate(
        dataSource: PreguntadosDataSource,
        sharedPreferences: RankingTutorialSharedPreferences,
        tutorialManager: TutorialManager,
        context: Context,
        forceTutorial: Boolean = false
    ): Boolean =
        areGameTutorialsDone(
            tutorialManager,
            context
        ) && isAbTestEligible(
            dataSource,
            forceTutorial
        ) && isRankingTutorialToggleEnabled() && !isTutorialShown(sharedPreferences)


    private fun areGameTutorialsDone(tutorialManager: TutorialManager, context: Context) =
        !tutorialManager.mustShowTutorial(context, "tutorial_new_game_button") &&
                !tutorialManager.mustShowTutorial(
                    context,
                    "tutorial_opponent_selector"
                ) &&
                tutorialManager.hasCloseGameTutorial(context)

    /**
     * Passes when the A/B toggle is off (false is passed as its default to find), when the user
     * joined more than a week ago, or when the caller forces the tutorial.
     */
    private fun isAbTestEligible(dataSource: PreguntadosDataSource, hasToSkipAB: Boolean) =
        !TogglesModule.togglesService.find("is_ab_ranking_tutorial_enabled", false).isEnabled ||
                hasJoinedMoreThanAWeekAgo(dataSource) ||
                hasToSkipAB

    private fun isRankingTutorialToggleEnabled() = RankingToggles().isRankingTutorialEnabled

    private fun isTutorialShown(sharedPreferences: RankingTutorialSharedPreferences) =
        sharedPreferences.tutorialShown()

    private fun hasJoinedMoreThanAWeekAgo(dataSource: PreguntadosDataSource): Boolean {
        val daysSinceJoin = dataSource.localDashboard?.daysSinceJoin
        // A missing dashboard or day count makes the user ineligible, and so does exactly 7 days;
        // 8 or more passes.
        return daysSinceJoin != null && daysSinceJoin > 7
    }
}
