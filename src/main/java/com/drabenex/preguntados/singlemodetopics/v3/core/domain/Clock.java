/*
 * Abstraction over the current time, returned as a Joda DateTime.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
