/*
 * Single-method abstraction that returns the current time as a Joda DateTime.
 */
package com.drabenex.preguntados.ranking.v2.clock.domain;

import org.joda.time.DateTime;

public interface Clock {

    DateTime now();
}
