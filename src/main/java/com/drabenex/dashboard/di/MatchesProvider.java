/*
 * Source of the match data that DashboardMatchesRepository is built from.
 */
package com.drabenex.dashboard.di;

import com.drabenex.dashboard.domain.model.Matches;

import f.b.Observable;

public interface MatchesProvider {

    Observable<Matches> provideMatches();

}
