/*
 * Rx mapping function that returns an extra chance's question. GetExtraChanceQuestion uses its
 * single shared instance.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;

import io.reactivex.functions.Function;

final class QuestionMapper<T, R> implements Function<ExtraChance, ExtraChanceQuestion> {
    /**
     * Holds no state, so one raw-typed instance is reused.
     */
    public static final QuestionMapper INSTANCE = new QuestionMapper();

    @Override
    public final ExtraChanceQuestion apply(ExtraChance it) {
        return it.getQuestion();
    }
}
