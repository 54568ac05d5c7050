package com.drabenex.dashboard.di

import com.drabenex.dashboard.domain.model.Matches
import ht.d0_2
import ht.l_2
import ht.u_2

/**
 * Source of match data that DashboardMatchesRepository wraps.
 */
interface MatchesProvider {
    fun provideMatches(): u_2<Matches>
    fun provideCachedMatches(): l_2<Matches>
    fun create(userId: Long, questionLanguage: String): d0_2<Long>
    fun reject(matchId: Long): d0_2<Matches>
}
