/*
 * Saves an extra chance for a question at a given iteration price, completing or failing without a
 * value.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Completable;

public interface ExtraChanceTopicsService {
    Completable saveExtraChance(Question question, IterationPrice info);
}
