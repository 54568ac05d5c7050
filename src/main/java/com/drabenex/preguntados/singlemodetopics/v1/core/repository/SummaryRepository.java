/*
 * Stores a Summary through put and returns one through find.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;

public interface SummaryRepository {

    Summary find();

    void put(Summary summary);
}
