/*
 * Decides asynchronously whether to show the ranking tutorial: the result is true only for a new
 * user when the tutorial toggle is enabled and the tutorial has not been shown yet.
 */
package com.drabenex.preguntados.ranking.v4.core.action.tutorial

import com.drabenex.preguntados.ranking.v4.core.repository.RankingTutorialV4Repository
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingToggleService
import com.drabenex.preguntados.user.properties.UserPropertiesModule
import io.reactivex.rxjava3.core.Single

class ShouldShowRankingTutorial(private val rankingToggleService: RankingToggleService,
                                private val repository: RankingTutorialV4Repository,
                                private val userProperties: UserPropertiesModule) {

    operator fun invoke() : Single<Boolean> =
        userProperties.isNewUser()
            .map { it && isTutorialEnabled() && repository.isTutorialAlreadyShown().not() }

    private fun isTutorialEnabled() =
        rankingToggleService.isEnabled(RANKING_TUTORIAL_TOGGLE)

    private companion object {
        const val RANKING_TUTORIAL_TOGGLE = "is_ranking_v4_tutorial_enabled"
    }
}
