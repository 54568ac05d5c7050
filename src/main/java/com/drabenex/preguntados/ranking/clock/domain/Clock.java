/*
 * Source of the current time, so callers can swap device time, server-adjusted time or fixed time.
 */
package com.drabenex.preguntados.ranking.clock.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
