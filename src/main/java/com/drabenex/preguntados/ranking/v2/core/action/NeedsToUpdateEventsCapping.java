/*
 * Decides whether the classic-game cap has expired by the current clock. It reads the clock and
 * the cap synchronously and answers false when no cap is stored.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.clock.ClockService;
import com.drabenex.preguntados.ranking.v2.clock.domain.Clock;
import com.drabenex.preguntados.ranking.v2.core.domain.event.cap.ClassicGameCap;
import com.drabenex.preguntados.ranking.v2.core.repository.ClassicGameCapRepository;

public final class NeedsToUpdateEventsCapping {

    private final ClassicGameCapRepository classicGameCapRepository;
    private final ClockService clockService;

    public NeedsToUpdateEventsCapping(ClassicGameCapRepository classicGameCapRepository, ClockService clockService) {
        this.classicGameCapRepository = classicGameCapRepository;
        this.clockService = clockService;
    }

    public final boolean invoke() {
        // With ConfigClockService this blocks on the clock repository and falls back to the local
        // time when no clock is stored.
        Clock clock = clockService.getClock();
        ClassicGameCap cap = classicGameCapRepository.find();
        // No stored cap means there is nothing to update, so the answer is false rather than an
        // error.
        return cap != null ? cap.isExpired(clock) : false;
    }
}
