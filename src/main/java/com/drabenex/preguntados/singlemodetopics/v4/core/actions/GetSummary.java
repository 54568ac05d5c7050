/*
 * Fetches the player's summary from the service for a fixed user and the current language. On
 * success it caches the summary in the repository and records the current time as the last
 * notification date. Both side effects run inside the returned Single. They happen only when a
 * caller subscribes and the fetch succeeds.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.timeout.LastNotificationDateRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.ClassicGameLanguage;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class GetSummary {
    private final Clock clock;
    private final ClassicGameLanguage languageProvider;
    private final LastNotificationDateRepository lastNotificationDateRepository;
    private final SummaryRepository summaryRepository;
    private final SummaryService summaryService;
    /**
     * Set once at construction, so every request from this instance is made for the same user.
     */
    private final long userId;

    public GetSummary(SummaryService summaryService, SummaryRepository summaryRepository, LastNotificationDateRepository lastNotificationDateRepository, ClassicGameLanguage languageProvider, Clock clock, long userId) {
        Intrinsics.checkParameterIsNotNull(summaryService, "summaryService");
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        Intrinsics.checkParameterIsNotNull(lastNotificationDateRepository, "lastNotificationDateRepository");
        Intrinsics.checkParameterIsNotNull(languageProvider, "languageProvider");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        this.summaryService = summaryService;
        this.summaryRepository = summaryRepository;
        this.lastNotificationDateRepository = lastNotificationDateRepository;
        this.languageProvider = languageProvider;
        this.clock = clock;
        this.userId = userId;
    }

    private final void updateLastNotificationDate() {
        // Stores the time at which the fetch succeeded, not the time the request was built.
        this.lastNotificationDateRepository.put(this.clock.now());
    }

    private final void saveSummary(Summary summary) {
        this.summaryRepository.put(summary);
    }

    public final Single<Summary> invoke() {
        SummaryService summaryService = this.summaryService;
        long userId = this.userId;
        // The language is read on each invoke, so a language change takes effect on the next call.
        String language = this.languageProvider.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "languageProvider.language");
        // doOnSuccess runs only on a successful fetch; on error nothing is cached and the date is
        // left as it was.
        Single<Summary> single = summaryService.find(userId, language).doOnSuccess(new Consumer<Summary>() {
            @Override
            public final void accept(Summary summary) {
                GetSummary getSummary = GetSummary.this;
                Intrinsics.checkExpressionValueIsNotNull(summary, "it");
                // The summary is saved before the date is updated, so if saving throws, the date
                // is not touched and the Single fails with that error.
                getSummary.saveSummary(summary);
                GetSummary.this.updateLastNotificationDate();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "summaryService.find(user…nDate()\n                }");
        return single;
    }
}
