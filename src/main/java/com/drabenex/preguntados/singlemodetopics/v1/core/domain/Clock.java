/*
 * Supplies the current time as a Joda DateTime through one method.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

import org.joda.time.DateTime;

public interface Clock {

    DateTime now();
}
