/*
 * Abstraction for reading the current time as a Joda-Time DateTime.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime getCurrentTime();
}
