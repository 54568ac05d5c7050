/*
 * Lets callers read the current time, as a Joda DateTime, through an interface.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime getCurrentTime();
}
