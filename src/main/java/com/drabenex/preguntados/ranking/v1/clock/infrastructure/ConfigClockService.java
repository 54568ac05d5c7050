/*
 * A clock service backed by a ClockRepository. setGameTime stores a ServerClock offset to the
 * given game time, and getClock returns the stored clock, or the device clock when none is stored.
 */
package com.drabenex.preguntados.ranking.v1.clock.infrastructure;

import com.drabenex.preguntados.ranking.v1.clock.ClockService;
import com.drabenex.preguntados.ranking.v1.clock.domain.ClientClock;
import com.drabenex.preguntados.ranking.v1.clock.domain.Clock;
import com.drabenex.preguntados.ranking.v1.clock.domain.ServerClock;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Completable;

import org.joda.time.DateTime;

public final class ConfigClockService implements ClockService {
    private final ClockRepository clockRepository;

    @Override
    public Clock getClock() {
        ClockRepository repository = this.clockRepository;
        ClientClock fallbackClock = new ClientClock();
        // Blocks the calling thread until the repository answers; an empty result yields a fresh
        // ClientClock.
        Clock clock = repository.find().toSingle(fallbackClock).blockingGet();
        return clock;
    }

    @Override
    public void setGameTime(DateTime gameTime) {
        ServerClock clock = new ServerClock(new ClientClock());
        clock.adjustTime(gameTime.getMillis());
        Completable put = this.clockRepository.put(clock);
        // Subscribes with no callbacks, so callers get no completion signal; failures go only to
        // logOnError.
        SchedulerExtensionsKt.logOnError(put).subscribe();
    }

    public ConfigClockService(ClockRepository clockRepository) {
        super();
        this.clockRepository = clockRepository;
    }
}
