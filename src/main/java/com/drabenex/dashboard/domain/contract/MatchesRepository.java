/*
 * Source of Matches, emitted as an RxJava Observable stream.
 */
package com.drabenex.dashboard.domain.contract;

import com.drabenex.dashboard.domain.model.Matches;

import io.reactivex.Observable;

public interface MatchesRepository {
    Observable<Matches> findMatches();
}
