/*
 * Decides whether progress has expired, from the stored summary and a saved finish date. A
 * completed event clears the finish date, and any completed category stores the expiration date.
 * Otherwise the saved finish date is compared with the clock, and only one already in the past
 * returns true, after being replaced by the new expiration date.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.FinishDateRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.SummaryRepository;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public final class IsProgressReset {

    private final SummaryRepository summaryRepository;
    private final FinishDateRepository finishDateRepository;
    private final Clock clock;

    public IsProgressReset(SummaryRepository summaryRepository,
                           FinishDateRepository finishDateRepository,
                           Clock clock) {
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        Intrinsics.checkParameterIsNotNull(finishDateRepository, "finishDateRepository");
        Intrinsics.checkParameterIsNotNull(clock, "clock");

        this.summaryRepository = summaryRepository;
        this.finishDateRepository = finishDateRepository;
        this.clock = clock;
    }
    private final void saveExpirationDate(DateTime date) {
        finishDateRepository.put(date);
    }

    public final boolean invoke() {
        Summary summary = summaryRepository.find();
        // Both values are read before the null check below, so a missing summary gives false and
        // null here rather than failing early.
        boolean anyCategoryCompleted = summary != null ? summary.isAnyCategoryCompleted() : false;
        DateTime expirationDate = summary != null ? summary.getExpirationDate() : null;

        // fails when there is no summary or it has no expiration date
        if (expirationDate == null) {
            Intrinsics.throwNpe();
        }

        boolean reset = false;
        // Checked before anyCategoryCompleted, so a completed event clears the finish date even
        // when categories are also completed, and never reports a reset.
        if (summary.isEventCompleted()) {
            finishDateRepository.reset();
        } else if (anyCategoryCompleted) {
            saveExpirationDate(expirationDate);
        } else {
            AbstractInstant finishDate = finishDateRepository.get();

            if (finishDate == null) {
                saveExpirationDate(expirationDate);
            } else if (finishDate.isBefore(clock.now())) {
                saveExpirationDate(expirationDate);
                reset = true;
            }
        }
        return reset;
    }
}
