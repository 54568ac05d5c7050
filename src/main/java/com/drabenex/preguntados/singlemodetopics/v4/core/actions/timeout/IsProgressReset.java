/*
 * Decides whether the topic event's progress should count as reset. It compares a persisted finish
 * date against the clock and uses the stored summary to pick a case. As a side effect it keeps the
 * finish-date store in step: the store is cleared once the event is completed, and otherwise
 * refreshed with the summary's expiration date. Only one path returns true: no category completed,
 * and the previously stored finish date has already passed.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.timeout;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.timeout.FinishDateRepository;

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

    private final void storeFinishDate(DateTime dateTime) {
        this.finishDateRepository.put(dateTime);
    }

    /**
     * Branch order matters. A completed event wins over a completed category, and only when
     * neither holds is the stored finish date consulted.
     */
    public final boolean invoke() {
        DateTime now;
        boolean isAnyCategoryCompleted;
        DateTime expirationDate;
        Summary summary = this.summaryRepository.find();
        if (summary != null) {
            isAnyCategoryCompleted = summary.isAnyCategoryCompleted();
        } else {
            isAnyCategoryCompleted = false;
        }
        if (summary != null) {
            expirationDate = summary.getExpirationDate();
        } else {
            expirationDate = null;
        }
        // A missing summary also leaves expirationDate null, so this branch covers both cases and
        // protects the summary dereference below.
        if (expirationDate == null) {
            throw new NullPointerException();
        } else if (summary.isEventCompleted()) {
            this.finishDateRepository.reset();
            return false;
        } else if (isAnyCategoryCompleted) {
            storeFinishDate(expirationDate);
            return false;
        } else {
            AbstractInstant abstractInstant = this.finishDateRepository.get();
            // With nothing stored yet there is nothing to compare, so the current expiration
            // becomes the baseline and no reset is reported.
            if (abstractInstant == null) {
                storeFinishDate(expirationDate);
                return false;
            }
            now = this.clock.now();
            // A stored date equal to or later than now means the deadline has not passed, so the
            // method returns false and writes nothing.
            if (!abstractInstant.isBefore(now)) {
                return false;
            }
            // The deadline has passed, so the new expiration is stored before returning true. An
            // immediate second call then compares against that new date rather than reporting the
            // reset again.
            storeFinishDate(expirationDate);
            return true;
        }
    }
}
