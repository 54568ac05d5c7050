/*
 * Fetches the game summary from the summary service and stores it in the summary repository when
 * the fetch succeeds. The store runs in doOnSuccess, before the subscriber's onSuccess, and it is
 * skipped when the fetch fails.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.repository.SummaryRepository;
import com.drabenex.preguntados.triviathon.gameplay.core.service.SummaryService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class GetSummary {

    private final SummaryService summaryService;
    private final SummaryRepository summaryRepository;

    public GetSummary(SummaryService summaryService, SummaryRepository summaryRepository) {
        Intrinsics.checkParameterIsNotNull(summaryService, "summaryService");
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        this.summaryService = summaryService;
        this.summaryRepository = summaryRepository;
    }

    public final Single<Summary> invoke() {
        Single<Summary> single = summaryService.getSummary().doOnSuccess(new Consumer<Summary>() {

            @Override
            public final void accept(Summary summary) {
                summaryRepository.put(summary);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "summaryService.getSummar…mmaryRepository.put(it) }");
        return single;
    }
}
