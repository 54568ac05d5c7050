package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.LastNotificationDateRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SummaryService;

import f.b.B;

import h.e.b.l_2;

/**
 * Fetches the summary for the fixed user id given at construction.
 */
public final class GetSummary {

    private final SummaryService summaryService;
    private final SummaryRepository summaryRepository;
    private final LastNotificationDateRepository lastNotificationDateRepository;
    private final Clock clock;
    private final long userId;

    public GetSummary(SummaryService summaryService,
                      SummaryRepository summaryRepository,
                      LastNotificationDateRepository lastNotificationDateRepository,
                      Clock clock,
                      long userId) {
        l_2.b(summaryService, "summaryService");
        l_2.b(summaryRepository, "summaryRepository");
        l_2.b(lastNotificationDateRepository, "lastNotificationDateRepository");
        l_2.b(clock, "clock");

        this.summaryService = summaryService;
        this.summaryRepository = summaryRepository;
        this.lastNotificationDateRepository = lastNotificationDateRepository;
        this.clock = clock;
        this.userId = userId;
    }

    /**
     * The found summary goes to OnSummaryFound, built with this instance. saveSummary and
     * updateLastNotificationDate have no caller here and stay package-visible.
     */
    public final B<Summary> invoke() {
        B<Summary> observable = summaryService.find(userId)
            .d(new OnSummaryFound(this));
        return observable;
    }

    final void saveSummary(Summary summary) {
        summaryRepository.put(summary);
    }

    /**
     * Stores the injected clock's now(), not system time, as the last notification date.
     */
    final void updateLastNotificationDate() {
        lastNotificationDateRepository.put(clock.now());
    }
}
