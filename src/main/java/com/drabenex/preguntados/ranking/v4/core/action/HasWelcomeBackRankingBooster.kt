/*
 * Fetches the ranking status and reports whether its active boosters include one named
 * welcome_back_gift. A match is stored in the repository for GetWelcomeBackRankingBooster to read.
 * Any failure yields false instead of an error, so callers only ever receive a boolean.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster
import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBoosters
import com.drabenex.preguntados.ranking.v4.core.repository.WelcomeBackRankingBoosterRepository
import com.drabenex.preguntados.ranking.v4.core.service.RankingStatusService
import io.reactivex.rxjava3.core.Single

class HasWelcomeBackRankingBooster(
    private val rankingStatusService: RankingStatusService,
    private val welcomeBackRankingBoosterRepository: WelcomeBackRankingBoosterRepository,
) {

    operator fun invoke(): Single<Boolean> {
        // toSingle turns an empty status result into an error, which onErrorResumeNext maps to
        // false, just as it does service failures.
        return rankingStatusService
            .findRankingStatus()
            .toSingle()
            .map { response ->
                val welcomeBackBooster = findWelcomeBackBooster(response.activeBoosters)
                // When there is no match the repository is left untouched, so a booster stored on
                // an earlier call stays there.
                if (welcomeBackBooster != null) {
                    welcomeBackRankingBoosterRepository.put(welcomeBackBooster)
                    true
                } else {
                    false
                }
            }
            .onErrorResumeNext { Single.just(false) }
    }

    private fun findWelcomeBackBooster(activeBoosters: ActiveBoosters?): ActiveBooster? {
        return activeBoosters?.list?.find { activeBooster ->
            activeBooster.name == WELCOME_BACK_RANKING_BOOSTER_NAME
        }
    }

    companion object {
        const val WELCOME_BACK_RANKING_BOOSTER_NAME = "welcome_back_gift"
    }

}
