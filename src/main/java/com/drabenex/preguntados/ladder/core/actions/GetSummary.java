/*
 * Use case that returns the ladder summary straight from LadderService; the Single is passed back
 * as is, without subscribing to it or transforming it.
 */
package com.drabenex.preguntados.ladder.core.actions;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;

import io.reactivex.Single;

public final class GetSummary {

    private final LadderService ladderService;

    public GetSummary(LadderService ladderService) {
        this.ladderService = ladderService;
    }

    public final Single<Summary> invoke() {
        return ladderService.getSummary();
    }
}
