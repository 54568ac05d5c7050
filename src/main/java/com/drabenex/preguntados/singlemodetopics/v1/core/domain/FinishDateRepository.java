/*
 * Keeps one DateTime that can be stored, read back and reset.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

import org.joda.time.DateTime;

public interface FinishDateRepository {

    DateTime get();

    void put(DateTime date);

    void reset();
}
