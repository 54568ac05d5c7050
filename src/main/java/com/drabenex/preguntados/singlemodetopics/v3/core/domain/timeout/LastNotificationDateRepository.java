/*
 * Declares storage for one DateTime, read with get and replaced with put.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout;

import org.joda.time.DateTime;

public interface LastNotificationDateRepository {

    DateTime get();

    void put(DateTime finishDate);
}
