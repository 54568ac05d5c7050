/*
 * Returns the stored ranking directly from the repository, or null when none is stored.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.Ranking
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository

class FindRanking(private val rankingRepository: RankingRepository) {

    operator fun invoke(): Ranking? = rankingRepository.find()
}
