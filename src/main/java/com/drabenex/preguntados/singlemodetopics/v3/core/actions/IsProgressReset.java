/*
 * Decides whether the player's progress has been reset, keeping a stored finish date in step with
 * the summary's expiration date. invoke reads the summary, then checks event completion, category
 * completion, the stored date and the clock in that order, and the first branch that matches
 * decides the result.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.FinishDateRepository;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryRepository;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public final class IsProgressReset {

    private final SummaryRepository summaryRepository;
    private final FinishDateRepository finishDateRepository;
    private final Clock clock;

    public IsProgressReset(SummaryRepository summaryRepository,
                           FinishDateRepository finishDateRepository,
                           Clock clock) {
        this.summaryRepository = summaryRepository;
        this.finishDateRepository = finishDateRepository;
        this.clock = clock;
    }

    public final boolean invoke() {
        Summary summary = summaryRepository.find();
        boolean anyCategoryCompleted = summary != null ? summary.isAnyCategoryCompleted() : false;

        // A missing summary, or one without an expiration date, ends in a NullPointerException
        // before any repository write.
        DateTime localExpirationDate = summary != null ? summary.getExpirationDate() : null;
        if (localExpirationDate == null) {
            throw new NullPointerException();
        }

        // A completed event clears the stored finish date, so a later check that reaches the
        // stored-date step finds none and stores a fresh one.
        if (summary.isEventCompleted()) {
            finishDateRepository.reset();
            return false;
        }

        if (anyCategoryCompleted) {
            storeFinishDate(localExpirationDate);
            return false;
        }

        AbstractInstant progressEndsAt = finishDateRepository.get();
        if (progressEndsAt == null) {
            storeFinishDate(localExpirationDate);
            return false;
        }

        // Only a stored date strictly before now reports a reset, e.g. stored 10:00 and now 10:05
        // gives true and stores the new expiration; a date still ahead leaves everything
        // unchanged.
        if (progressEndsAt.isBefore(clock.now())) {
            storeFinishDate(localExpirationDate);
            return true;
        }

        return false;
    }

    private void storeFinishDate(DateTime localExpirationDate) {
        finishDateRepository.put(localExpirationDate);
    }
}
