/*
 * Supplies the clock that ranking code reads time from, and records the game server's time.
 */
package com.drabenex.preguntados.ranking.clock;

import com.drabenex.preguntados.ranking.clock.domain.Clock;

import org.joda.time.DateTime;

public interface ClockService {
    Clock getClock();

    void setGameTime(DateTime gameTime);
}
