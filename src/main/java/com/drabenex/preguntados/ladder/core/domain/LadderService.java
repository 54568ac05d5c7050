package com.drabenex.preguntados.ladder.core.domain;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;

import f.b.a0;

public interface LadderService {

    /**
     * Gives the ladder Summary wrapped in a0, not as a plain value.
     */
    a0<Summary> getSummary();
}
