/*
 * Fetches the ladder summary from LadderService and stores each successful result in
 * SummaryRepository before passing it on, so later actions such as CollectReward can read it
 * without another fetch.
 */
package com.drabenex.preguntados.ladder.core.action;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.repository.SummaryRepository;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class GetSummary {

    private final LadderService ladderService;
    private final SummaryRepository summaryRepository;

    public GetSummary(LadderService ladderService, SummaryRepository summaryRepository) {
        Intrinsics.checkParameterIsNotNull(ladderService, "ladderService");
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        this.ladderService = ladderService;
        this.summaryRepository = summaryRepository;
    }

    public final Single<Summary> invoke() {
        // Runs on every subscription that succeeds, so each resubscription overwrites the stored
        // summary; on error the repository keeps its previous value.
        Single<Summary> single = this.ladderService.getSummary().doOnSuccess(new Consumer<Summary>() {
            @Override
            public final void accept(Summary summary) {
                SummaryRepository repository = GetSummary.this.summaryRepository;
                // Throws rather than letting a null summary reach put.
                Intrinsics.checkExpressionValueIsNotNull(summary, "it");
                repository.put(summary);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "ladderService.getSummary…mmaryRepository.put(it) }");
        return single;
    }
}
