/*
 * Delegates to the leagues repository and returns its league info list as a Single without
 * filtering or transforming it.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueInfo
import com.drabenex.preguntados.ranking.v4.core.repository.LeaguesRepository
import io.reactivex.rxjava3.core.Single

class FindLeagues(private val leaguesRepository: LeaguesRepository) {

    operator fun invoke(): Single<List<LeagueInfo>> = leaguesRepository.find()
}
