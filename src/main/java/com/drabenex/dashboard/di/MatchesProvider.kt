/*
 * RxJava contract for streaming matches, reading a cached copy, creating a match for a user and
 * rejecting one by id.
 */
package com.drabenex.dashboard.di

import com.drabenex.dashboard.domain.model.Matches
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

interface MatchesProvider {
    fun provideMatches(): Observable<Matches>
    /**
     * A Maybe can complete without emitting, so callers must handle the case where nothing is
     * cached.
     */
    fun provideCachedMatches(): Maybe<Matches>
    fun create(userId: Long, questionLanguage: String): Single<Long>
    fun reject(matchId: Long): Single<Matches>
}
