/*
 * Supplies the current time to time-based comparisons through one call.
 */
package com.drabenex.preguntados.lastcheck.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
