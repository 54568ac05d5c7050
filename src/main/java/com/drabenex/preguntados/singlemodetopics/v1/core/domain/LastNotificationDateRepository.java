/*
 * Keeps one DateTime that can be stored and read back, with no reset.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

import org.joda.time.DateTime;

public interface LastNotificationDateRepository {

    DateTime get();

    void put(DateTime date);
}
