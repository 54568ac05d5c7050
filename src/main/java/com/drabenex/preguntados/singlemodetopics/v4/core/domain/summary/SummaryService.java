package com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary;

import k.a.c0;

public interface SummaryService {

    /**
     * Looks up a summary for one user in one language code.
     */
    c0<Summary> find(long userId, String language);

}
