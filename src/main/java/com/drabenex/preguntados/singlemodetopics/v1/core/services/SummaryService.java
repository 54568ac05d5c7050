/*
 * Fetches a Summary by its numeric id through an RxJava Single.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.services;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;

import io.reactivex.Single;

public interface SummaryService {

    Single<Summary> find(long summaryId);
}
