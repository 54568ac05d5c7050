/*
 * Contract for match data, with a Maybe for cached matches that may complete empty, an Observable
 * for fetched matches, and calls that create or reject a match.
 */
package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Matches
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

interface MatchesRepository {

    fun create(matchId: Long, type: String): Single<Long>
    fun findCachedMatches(): Maybe<Matches>
    fun findMatches(): Observable<Matches>
    fun reject(matchId: Long): Single<Matches>
}
