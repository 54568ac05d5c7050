package com.drabenex.preguntados.suggestmatches.v2.action;

import c.b.ae;

import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedMatches;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesService;

import d.d.b.k;

public final class FindSuggestedMatchesAction {

    final SuggestedMatchesService suggestedMatchesService;

    public FindSuggestedMatchesAction(SuggestedMatchesService suggestedMatchesService) {
        k.b(suggestedMatchesService, "suggestedMatchesService");
        this.suggestedMatchesService = suggestedMatchesService;
    }

    /**
     * Looks up suggested matches for the given game. ScheduleNextOnSuccess is attached to the
     * lookup, so the next suggestion is scheduled from the result.
     */
    public final ae<SuggestedMatches> execute(long gameId) {
        ae<SuggestedMatches> suggestedMatches = this.suggestedMatchesService.find(gameId).b(new ScheduleNextOnSuccess<>(this));
        k.a(suggestedMatches, "suggestedMatchesService.…cheduleNextSuggestion() }");
        return suggestedMatches;
    }
}
