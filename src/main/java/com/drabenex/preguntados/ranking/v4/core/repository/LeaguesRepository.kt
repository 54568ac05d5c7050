package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueInfo
import io.reactivex.rxjava3.core.Single

/**
 * Loads the list of league info through a Single that emits once or fails.
 */
interface LeaguesRepository {

    fun find(): Single<List<LeagueInfo>>
}
