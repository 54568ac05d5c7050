/*
 * Declares one source for the current date and time, as a Joda DateTime.
 */
package com.drabenex.preguntados.utils.time.clock;

import org.joda.time.DateTime;

public interface Clock {

    DateTime getCurrentDateTime();

}
