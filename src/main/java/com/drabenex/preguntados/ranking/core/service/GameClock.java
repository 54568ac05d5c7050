/*
 * Pairs a getter for a Clock with a setter for the game time.
 */
package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.core.domain.Clock;

import org.joda.time.DateTime;

public interface GameClock {
    Clock getClock();
    void setGameTime(DateTime time);
}
