/*
 * Declares access to the active Clock and a way to record the game's time.
 */
package com.drabenex.preguntados.ranking.v2.clock;

import com.drabenex.preguntados.ranking.v2.clock.domain.Clock;

import org.joda.time.DateTime;

public interface ClockService {

    Clock getClock();

    void setGameTime(DateTime dateTime);
}
