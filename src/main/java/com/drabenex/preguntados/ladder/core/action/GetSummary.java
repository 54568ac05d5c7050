package com.drabenex.preguntados.ladder.core.action;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.repository.SummaryRepository;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;

import k.a.c0;
import k.a.l0.f_2;

import m.f0.d.m_2;

public final class GetSummary {

    private final LadderService ladderService;
    private final SummaryRepository summaryRepository;

    public GetSummary(LadderService ladderService, SummaryRepository summaryRepository) {
        m_2.c(ladderService, "ladderService");
        m_2.c(summaryRepository, "summaryRepository");
        this.ladderService = ladderService;
        this.summaryRepository = summaryRepository;
    }

    /**
     * Stores each fetched summary in the repository; CollectReward later finds the pending
     * milestone in that stored copy, not from the service.
     */
    public final c0<Summary> invoke() {
        c0<Summary> single = this.ladderService.getSummary().p(new f_2<Summary>() {
            @Override
            public final void accept(Summary summary) {
                SummaryRepository repository = GetSummary.this.summaryRepository;
                m_2.b(summary, "it");
                repository.put(summary);
            }
        });
        m_2.b(single, "ladderService.getSummary…mmaryRepository.put(it) }");
        return single;
    }
}
