/*
 * Source of the current time, implemented by client, server and test clocks.
 */
package com.drabenex.preguntados.ranking.v1.clock.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
