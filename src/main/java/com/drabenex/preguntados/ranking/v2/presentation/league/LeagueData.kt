/*
 * Groups one LeagueName with a list of LeagueInfo entries into a single value object.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName

data class LeagueData(val actualLeagueName: LeagueName,
                      val leagueInfos: List<LeagueInfo>)
