/*
 * Singleton RxJava Function that turns an ExtraChanceQuestion into a QuestionDTO. It copies the
 * id, category, text, answers and correct answer, and always sets the type to NORMAL.
 */
package com.drabenex.preguntados.classic.single.domain.action.extrachance;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class QuestionMapper<T, R> implements Function {
    public static final QuestionMapper INSTANCE = new QuestionMapper();

    public final QuestionDTO apply(ExtraChanceQuestion it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new QuestionDTO(it.getId(), it.getCategory(), it.getText(), it.getAnswers(), it.getCorrectAnswer(),
                QuestionType.NORMAL);
    }

    /**
     * Untyped entry point used by RxJava; an argument that isn't an ExtraChanceQuestion throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object extraChanceQuestion) {
        return apply((ExtraChanceQuestion) extraChanceQuestion);
    }
}
