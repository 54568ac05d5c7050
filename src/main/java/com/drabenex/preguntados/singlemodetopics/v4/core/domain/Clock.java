/*
 * Source of the current time as a Joda DateTime, kept behind an interface.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
