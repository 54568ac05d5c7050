/*
 * Stores one Summary and returns it, with no lookup key.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary;

public interface SummaryRepository {

    void put(Summary summary);

    Summary find();

}
