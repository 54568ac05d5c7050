package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Matches
import ht.d0_2
import ht.l_2
import ht.u_2

interface MatchesRepository {

    fun create(matchId: Long, type: String): d0_2<Long>
    /**
     * Cached and fresh lookups return different types, so they aren't interchangeable.
     */
    fun findCachedMatches(): l_2<Matches>
    fun findMatches(): u_2<Matches>
    fun reject(matchId: Long): d0_2<Matches>
}
