/*
 * Provides the ranking clock from a ClockRepository. setGameTime stores a ServerClock offset to
 * the given game time. getClock returns that stored clock or, when none is stored, a plain device
 * clock.
 */
package com.drabenex.preguntados.ranking.clock.infrastructure;

import com.drabenex.preguntados.ranking.clock.ClockService;
import com.drabenex.preguntados.ranking.clock.domain.ClientClock;
import com.drabenex.preguntados.ranking.clock.domain.Clock;
import com.drabenex.preguntados.ranking.clock.domain.ServerClock;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class ConfigClockService implements ClockService {

    private final ClockRepository clockRepository;

    // Falls back to the device clock when no clock has been stored.
    @Override
    public Clock getClock() {
        // Blocks the calling thread until the repository answers.
        Object clock = this.clockRepository.find().toSingle(new ClientClock()).blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(clock, "clockRepository.find().t…entClock()).blockingGet()");
        return (Clock) clock;
    }

    @Override
    public void setGameTime(DateTime gameTime) {
        Intrinsics.checkParameterIsNotNull(gameTime, "gameTime");
        ServerClock serverClock = new ServerClock(new ClientClock());
        // The offset is measured at this moment, so later reads of the clock keep tracking the
        // game time as it advances.
        serverClock.adjustTime(gameTime.getMillis());
        // The put is subscribed here and not returned, so the caller cannot see when it completes
        // or fails.
        SchedulerExtensionsKt.logOnError(this.clockRepository.put(serverClock)).subscribe();
    }

    public ConfigClockService(ClockRepository clockRepository) {
        Intrinsics.checkParameterIsNotNull(clockRepository, "clockRepository");
        this.clockRepository = clockRepository;
    }
}
