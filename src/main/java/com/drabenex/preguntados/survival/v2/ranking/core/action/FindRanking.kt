/*
 * Returns the stored ranking straight from the repository, or null when the repository has none.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository

class FindRanking(private val rankingRepository: RankingRepository) {

    operator fun invoke(): Ranking? {
        return rankingRepository.find()
    }

}
