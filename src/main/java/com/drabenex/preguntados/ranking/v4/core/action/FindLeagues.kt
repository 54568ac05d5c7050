package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueInfo
import com.drabenex.preguntados.ranking.v4.core.repository.LeaguesRepository
import ht.d0_2

class FindLeagues(private val leaguesRepository: LeaguesRepository) {

    /**
     * Returns the repository result directly, with no filtering or fallback.
     */
    operator fun invoke(): d0_2<List<LeagueInfo>> = leaguesRepository.find()
}
