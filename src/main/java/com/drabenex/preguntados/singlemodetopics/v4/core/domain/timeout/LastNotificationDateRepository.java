/*
 * Holds one notification date that get returns and put replaces.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.timeout;

import org.joda.time.DateTime;

public interface LastNotificationDateRepository {

    DateTime get();

    void put(DateTime lastNotificationDate);

}
