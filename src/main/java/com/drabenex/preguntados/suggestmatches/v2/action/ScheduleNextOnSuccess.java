/*
 * An RxJava success callback that tells the owning action's service to schedule the next
 * suggestion whenever fetched matches arrive. The emitted value takes no part in that call.
 */
package com.drabenex.preguntados.suggestmatches.v2.action;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedMatches;

final class ScheduleNextOnSuccess<T> implements Consumer {

    final FindSuggestedMatchesAction action;

    ScheduleNextOnSuccess(FindSuggestedMatchesAction action) {
        this.action = action;
    }

    @Override
    public final void accept(Object suggestedMatches) {
        SuggestedMatches matches = (SuggestedMatches) suggestedMatches;
        this.action.suggestedMatchesService.scheduleNextSuggestion();
    }
}
