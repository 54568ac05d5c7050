/*
 * Reads and sets the game clock; GameConfigClock keeps it in the game config repository.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.service;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;

import org.joda.time.DateTime;

public interface GameClock {

    Clock getClock();

    void setGameTime(DateTime dateTime);
}
