package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.repository.SummaryRepository;
import com.drabenex.preguntados.triviathon.gameplay.core.service.SummaryService;

import k.a.c0;
import k.a.l0.f_2;

import m.f0.d.m_2;

public final class GetSummary {

    private final SummaryService summaryService;
    private final SummaryRepository summaryRepository;

    public GetSummary(SummaryService summaryService, SummaryRepository summaryRepository) {
        m_2.c(summaryService, "summaryService");
        m_2.c(summaryRepository, "summaryRepository");
        this.summaryService = summaryService;
        this.summaryRepository = summaryRepository;
    }

    public final c0<Summary> invoke() {
        // getSummary() is called when invoke() runs. The callback then stores every summary it
        // receives, so the repository holds the latest one seen.
        c0<Summary> single = summaryService.getSummary().p(new f_2<Summary>() {

            @Override
            public final void accept(Summary summary) {
                summaryRepository.put(summary);
            }
        });
        m_2.b(single, "summaryService.getSummar…mmaryRepository.put(it) }");
        return single;
    }
}
