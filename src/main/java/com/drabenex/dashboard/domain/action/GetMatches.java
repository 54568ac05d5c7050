/*
 * Use case that fetches the match list. invoke hands back the injected MatchesRepository's
 * Observable unchanged, so the repository alone decides when and how often Matches are emitted.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.MatchesRepository;
import com.drabenex.dashboard.domain.model.Matches;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class GetMatches {
    private final MatchesRepository matchesRepository;

    public GetMatches(MatchesRepository matchesRepository) {
        Intrinsics.checkParameterIsNotNull(matchesRepository, "matchesRepository");
        this.matchesRepository = matchesRepository;
    }

    public final Observable<Matches> invoke() {
        MatchesRepository repository = this.matchesRepository;
        return repository.findMatches();
    }
}
