/*
 * Measures the time since a stored mark and can move the mark to now. findElapsedTime subtracts
 * the stored millis from the clock's millis. scheduleNextDate saves the clock's current millis, so
 * a later find starts again from about zero.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.domain.ElapsedTime;
import com.drabenex.preguntados.suggestmatches.v2.domain.LastTimeAvailable;
import com.drabenex.preguntados.suggestmatches.v2.repository.LastTimeAvailableRepository;
import com.drabenex.preguntados.utils.time.clock.Clock;

public final class SuggestedMatchesElapsedTimeService implements ElapsedTimeService {

    private final LastTimeAvailableRepository lastTimeAvailableRepository;
    private final Clock clock;

    public SuggestedMatchesElapsedTimeService(LastTimeAvailableRepository elapsedTimeRepository, Clock clock) {
        this.lastTimeAvailableRepository = elapsedTimeRepository;
        this.clock = clock;
    }

    @Override
    public ElapsedTime findElapsedTime() {
        long currentTimeInMillis = clock.getCurrentDateTime().getMillis();
        long lastTimeInMillis = lastTimeAvailableRepository.find().getValue();
        // Example: a current time of 20,000,000 and a stored 10,000,000 give 10,000,000 ms, which
        // is under three hours. A stored 0 gives the full epoch time, and a clock set back before
        // the mark gives a negative value.
        return new ElapsedTime(currentTimeInMillis - lastTimeInMillis);
    }

    @Override
    public void scheduleNextDate() {
        lastTimeAvailableRepository.save(new LastTimeAvailable(clock.getCurrentDateTime().getMillis()));
    }
}
