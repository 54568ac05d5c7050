/*
 * Declares storage for one Summary, read with find and replaced with put.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary;

public interface SummaryRepository {
    Summary find();
    void put(Summary summary);
}
