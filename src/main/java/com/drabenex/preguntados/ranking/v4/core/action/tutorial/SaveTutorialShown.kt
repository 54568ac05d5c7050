/*
 * Records that the ranking tutorial was shown: it first sends the analytics event, then marks the
 * tutorial as shown in the repository. If tracking throws, the repository is not updated.
 */
package com.drabenex.preguntados.ranking.v4.core.action.tutorial

import com.drabenex.preguntados.ranking.v4.core.repository.RankingTutorialV4Repository
import com.drabenex.preguntados.ranking.v4.infrastructure.tracking.RankingAnalyticsTracker

class SaveTutorialShown(private val analytics: RankingAnalyticsTracker,
                        private val repository: RankingTutorialV4Repository) {

    fun invoke() {
        analytics.trackShowTutorial()
        repository.markAsShown()
    }

}
