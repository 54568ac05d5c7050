/*
 * Supplies the current time as a Joda DateTime; each implementation decides where the time comes
 * from.
 */
package com.drabenex.preguntados.ranking.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
