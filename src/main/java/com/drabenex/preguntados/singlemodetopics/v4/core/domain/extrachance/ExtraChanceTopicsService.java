package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import k.a.b;

public interface ExtraChanceTopicsService {
    /**
     * Saves an extra chance for one question, priced by an IterationPrice.
     */
    b saveExtraChance(Question question, IterationPrice info);
}
