/*
 * Reports whether a previously stored finish date has already passed, using the summary from
 * SummaryRepository, the date kept in FinishDateRepository and the time from Clock. Each call can
 * also rewrite or clear the stored date, so the result depends on what earlier calls left behind.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions.timeout;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.FinishDateRepository;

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

    /**
     * Returns true only when neither the event nor any category is completed, a date was stored
     * before, and that date lies before now. In that case the summary's expiration date replaces
     * the stored one. A missing summary or expiration date throws NullPointerException before
     * either repository is touched. Example: stored yesterday, now today, returns true.
     */
    public final boolean invoke() {
        Summary summary = this.summaryRepository.find();
        boolean completedCategory = summary != null ? summary.isAnyCategoryCompleted() : false;
        DateTime finishDate = summary != null ? summary.getExpirationDate() : null;
        if (finishDate == null) {
            throw new NullPointerException();
        }
        // Event completion is checked first, so it wins over a completed category and clears the
        // stored date instead of refreshing it.
        if (summary.isEventCompleted()) {
            this.finishDateRepository.reset();
            return false;
        }
        if (completedCategory) {
            storeFinishDate(finishDate);
            return false;
        }
        AbstractInstant storedFinishDate = this.finishDateRepository.get();
        if (storedFinishDate == null) {
            storeFinishDate(finishDate);
        } else if (storedFinishDate.isBefore(this.clock.now())) {
            storeFinishDate(finishDate);
            return true;
        }
        return false;
    }

    private void storeFinishDate(DateTime finishDate) {
        this.finishDateRepository.put(finishDate);
    }
}
