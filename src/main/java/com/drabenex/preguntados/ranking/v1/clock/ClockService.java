/*
 * Contract for getting the current Clock and recording the game's server time.
 */
package com.drabenex.preguntados.ranking.v1.clock;

import com.drabenex.preguntados.ranking.v1.clock.domain.Clock;

import org.joda.time.DateTime;

public interface ClockService {
    Clock getClock();

    void setGameTime(DateTime gameTime);
}
