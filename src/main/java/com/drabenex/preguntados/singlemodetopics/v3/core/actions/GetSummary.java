/*
 * Fetches the player's summary from a remote service for a fixed user and the current game
 * language, then caches it and stamps the time. The summary is passed through to the caller
 * unchanged. On success it is first stored in the summary repository, and then the clock's current
 * time is saved as the last notification date. A failed fetch leaves both repositories untouched
 * and the error reaches the subscriber.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.LastNotificationDateRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.ClassicGameLanguage;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class GetSummary {

    private final SummaryService summaryService;
    private final SummaryRepository summaryRepository;
    private final LastNotificationDateRepository lastNotificationDateRepository;
    private final ClassicGameLanguage languageProvider;
    private final Clock clock;
    /**
     * Fixed at construction, so one instance always queries the same user.
     */
    private final long userId;

    public GetSummary(SummaryService summaryService, SummaryRepository summaryRepository, LastNotificationDateRepository lastNotificationDateRepository, ClassicGameLanguage classicGameLanguage, Clock clock, long userId) {
        Intrinsics.checkParameterIsNotNull(summaryService, "summaryService");
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        Intrinsics.checkParameterIsNotNull(lastNotificationDateRepository, "lastNotificationDateRepository");
        Intrinsics.checkParameterIsNotNull(classicGameLanguage, "languageProvider");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        this.summaryService = summaryService;
        this.summaryRepository = summaryRepository;
        this.lastNotificationDateRepository = lastNotificationDateRepository;
        this.languageProvider = classicGameLanguage;
        this.clock = clock;
        this.userId = userId;
    }

    private final void storeSummary(Summary summary) {
        this.summaryRepository.put(summary);
    }

    private final void updateLastNotificationDate() {
        this.lastNotificationDateRepository.put(this.clock.now());
    }

    public final Single<Summary> invoke() {
        SummaryService summaryService = this.summaryService;
        long userId = this.userId;
        // The language is read when invoke is called, not at subscription, so a language change
        // between the two is not seen by this Single.
        String language = this.languageProvider.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "languageProvider.language");
        // doOnSuccess runs the side effects before the subscriber receives the summary. By the
        // time a caller sees it, the repository already holds it and the notification date is
        // already set.
        Single<Summary> single = summaryService.find(userId, language).doOnSuccess(new Consumer<Summary>() {
            @Override
            public final void accept(Summary summary) {
                Intrinsics.checkExpressionValueIsNotNull(summary, "it");
                GetSummary.this.storeSummary(summary);
                GetSummary.this.updateLastNotificationDate();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "summaryService.find(user\u2026nDate()\n                }");
        return single;
    }
}
