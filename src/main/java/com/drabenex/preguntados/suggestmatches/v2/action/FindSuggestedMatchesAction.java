/*
 * Fetches the suggested matches for a game and, after a successful fetch, asks the same service to
 * schedule the next suggestion.
 */
package com.drabenex.preguntados.suggestmatches.v2.action;

import io.reactivex.Single;

import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedMatches;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesService;

import kotlin.jvm.internal.Intrinsics;

public final class FindSuggestedMatchesAction {

    /**
     * Package-visible so that ScheduleNextOnSuccess can reach the service.
     */
    final SuggestedMatchesService suggestedMatchesService;

    public FindSuggestedMatchesAction(SuggestedMatchesService suggestedMatchesService) {
        Intrinsics.checkParameterIsNotNull(suggestedMatchesService, "suggestedMatchesService");
        this.suggestedMatchesService = suggestedMatchesService;
    }

    public final Single<SuggestedMatches> execute(long gameId) {
        // Scheduling runs only when the returned Single emits a value. An error skips it.
        Single<SuggestedMatches> suggestedMatches = this.suggestedMatchesService.find(gameId).doOnSuccess(new ScheduleNextOnSuccess<>(this));
        Intrinsics.checkExpressionValueIsNotNull(suggestedMatches, "suggestedMatchesService.…cheduleNextSuggestion() }");
        return suggestedMatches;
    }
}
