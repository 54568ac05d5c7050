/*
 * Implements MatchesRepository by passing each call unchanged to MatchesProvider: creating a
 * match, reading cached matches, fetching matches and rejecting a match by id. It keeps no state
 * of its own.
 */
package com.drabenex.dashboard.infrastructure

import com.drabenex.dashboard.di.MatchesProvider
import com.drabenex.dashboard.domain.contract.MatchesRepository

class DashboardMatchesRepository(private val matchesProvider: MatchesProvider) : MatchesRepository {
    override fun create(opponent: Long, referral: String) = matchesProvider.create(opponent, referral)
    override fun findCachedMatches() = matchesProvider.provideCachedMatches()
    override fun findMatches() = matchesProvider.provideMatches()
    override fun reject(matchId: Long) = matchesProvider.reject(matchId)
}
