package com.drabenex.preguntados.ladder.core.domain;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;

import io.reactivex.Single;
public interface LadderService {

    /**
     * Gives the ladder Summary wrapped in Single, not as a plain value.
     */
    Single<Summary> getSummary();
}
