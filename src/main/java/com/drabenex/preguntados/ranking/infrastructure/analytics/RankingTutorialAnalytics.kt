/*
 * Forwards the two ranking tutorial milestones, the tutorial being shown and being completed, to
 * the injected TrackEvent as fixed event names.
 */
package com.drabenex.preguntados.ranking.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class RankingTutorialAnalytics(private val trackEvent: TrackEvent) {

    fun trackShowTutorial() = trackEvent(showTutorial)

    fun trackTutorialCompleted() = trackEvent(tutorialCompleted)

    private companion object {
        private const val showTutorial = "rank_show_tutorial"
        private const val tutorialCompleted = "rank_tutorial_completed"
    }
}
