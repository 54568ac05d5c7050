/*
 * Declares storage for one finish DateTime that can be written, read and reset.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout;

import org.joda.time.DateTime;

public interface FinishDateRepository {

    void put(DateTime finishDate);

    DateTime get();

    void reset();
}
