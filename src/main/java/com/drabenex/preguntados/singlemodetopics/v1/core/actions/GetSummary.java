/*
 * Fetches the summary for the user id fixed at construction from summaryService and, on success,
 * passes it to an OnSummaryFound callback built with this instance. saveSummary stores a summary
 * in summaryRepository, and updateLastNotificationDate records the clock's current time in the
 * notification-date repository of the type IsTimeToNotify reads; both are package-visible so the
 * callback can reach them.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.LastNotificationDateRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SummaryService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkParameterIsNotNull(summaryService, "summaryService");
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        Intrinsics.checkParameterIsNotNull(lastNotificationDateRepository, "lastNotificationDateRepository");
        Intrinsics.checkParameterIsNotNull(clock, "clock");

        this.summaryService = summaryService;
        this.summaryRepository = summaryRepository;
        this.lastNotificationDateRepository = lastNotificationDateRepository;
        this.clock = clock;
        this.userId = userId;
    }

    public final Single<Summary> invoke() {
        return summaryService.find(userId)
            .doOnSuccess(new OnSummaryFound(this));
    }

    final void saveSummary(Summary summary) {
        summaryRepository.put(summary);
    }

    final void updateLastNotificationDate() {
        // Stores clock.now() rather than a passed-in time, so the recorded moment depends on the
        // injected Clock.
        lastNotificationDateRepository.put(clock.now());
    }
}
