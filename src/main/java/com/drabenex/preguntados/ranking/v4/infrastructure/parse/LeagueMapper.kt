/*
 * Maps a league name string to the LeagueName entry whose name matches exactly (case included),
 * falling back to GENIUS_3 for any other string.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.parse

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName

object LeagueMapper {

    fun toLeagueName(name: String): LeagueName = LeagueName.entries.find { it.name == name } ?: LeagueName.GENIUS_3
}
