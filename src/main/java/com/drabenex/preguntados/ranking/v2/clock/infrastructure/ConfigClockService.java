/*
 * Implements ClockService on top of a ClockRepository. getClock reads the stored clock and falls
 * back to the local time. setGameTime stores a ServerClock whose offset makes its reads follow the
 * given game time.
 */
package com.drabenex.preguntados.ranking.v2.clock.infrastructure;

import com.drabenex.preguntados.ranking.v2.clock.ClockService;
import com.drabenex.preguntados.ranking.v2.clock.domain.ClientClock;
import com.drabenex.preguntados.ranking.v2.clock.domain.Clock;
import com.drabenex.preguntados.ranking.v2.clock.domain.ServerClock;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import org.joda.time.DateTime;

public final class ConfigClockService implements ClockService {

    private final ClockRepository clockRepository;

    public ConfigClockService(ClockRepository clockRepository) {
        this.clockRepository = clockRepository;
    }

    @Override
    public Clock getClock() {
        // Blocks the calling thread until the repository answers. An empty result yields a new
        // ClientClock that is not stored.
        Object clock = clockRepository.find().toSingle(new ClientClock()).blockingGet();
        return (Clock) clock;
    }

    @Override
    public void setGameTime(DateTime gameTime) {
        ServerClock clock = new ServerClock(new ClientClock());
        // The offset is fixed against the local time at this call.
        clock.adjustTime(gameTime.getMillis());
        // Subscribes without waiting and without returning the Completable, so the caller gets no
        // completion or error signal.
        SchedulerExtensionsKt.logOnError(clockRepository.put(clock)).subscribe();
    }
}
