/*
 * Reports whether the stored ranking has finished, passing the injected clock into the ranking's
 * own finish check.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository

class VerifyRankingExpired(private val rankingRepository: RankingRepository,
                           private val clockService: ClockService) {

    /**
     * Returns null, not false, when the repository holds no ranking, so callers must treat null as
     * a third outcome.
     */
    operator fun invoke(): Boolean? =
            rankingRepository
                .find()
                ?.isRankingFinished(clockService)
}
