package com.drabenex.preguntados.singlemodetopics.v1.core.services;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;

import f.b.B;

/**
 * Looks up a Summary by numeric id, unlike SummaryRepository's no-argument find.
 */
public interface SummaryService {

    B<Summary> find(long summaryId);
}
