/*
 * Storage contract for one optional finish date that can be read, overwritten or cleared.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.timeout;

import org.joda.time.DateTime;

public interface FinishDateRepository {

    DateTime get();

    void put(DateTime date);

    void reset();
}
