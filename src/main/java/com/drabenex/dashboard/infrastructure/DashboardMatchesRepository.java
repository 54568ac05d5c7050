/*
 * MatchesRepository backed by a MatchesProvider. findMatches hands back the provider's Observable
 * without transforming it, so emission timing, caching and errors all come from the provider.
 */
package com.drabenex.dashboard.infrastructure;

import com.drabenex.dashboard.di.MatchesProvider;
import com.drabenex.dashboard.domain.contract.MatchesRepository;
import com.drabenex.dashboard.domain.model.Matches;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardMatchesRepository implements MatchesRepository {
    private final MatchesProvider matchesProvider;

    public DashboardMatchesRepository(MatchesProvider matchesProvider) {
        Intrinsics.checkParameterIsNotNull(matchesProvider, "matchesProvider");
        this.matchesProvider = matchesProvider;
    }

    @Override
    public Observable<Matches> findMatches() {
        MatchesProvider provider = this.matchesProvider;
        // The provider is called again on each findMatches call; nothing is cached here.
        return provider.provideMatches();
    }
}
