/*
 * Supplies the current time as a DateTime, so the in-progress check does not read the system time
 * directly.
 */
package com.drabenex.preguntados.classic.tournament.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
