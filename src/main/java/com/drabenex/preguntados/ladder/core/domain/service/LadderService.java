package com.drabenex.preguntados.ladder.core.domain.service;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.model.SupportedFeatures;

import k.a.b;
import k.a.c0;

/**
 * The actions store the summary and remaining time themselves after these calls.
 */
public interface LadderService {
    b collectReward();

    c0<Summary> getSummary();

    c0<SupportedFeatures> getSupportedFeatures();
}
