package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance;

import k.a.c0;

public interface IterationPriceRepository {

    /**
     * Prices are looked up by question id, not by game id.
     */
    c0<IterationPrice> findIterationPrice(long questionId);
}
