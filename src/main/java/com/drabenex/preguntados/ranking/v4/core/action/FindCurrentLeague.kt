/*
 * Returns the current league of the stored ranking. It throws RankingNotFoundException
 * synchronously when no ranking is stored or its current league is null.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.exception.RankingNotFoundException
import com.drabenex.preguntados.ranking.v4.core.domain.league.League
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository

class FindCurrentLeague(private val rankingRepository: RankingRepository) {

    operator fun invoke(): League = rankingRepository.find()
        ?.currentLeague
        ?: throw RankingNotFoundException()
}
