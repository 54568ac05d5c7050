/*
 * Function that turns a downloaded QuestionsFile into the domain question list, used as the map
 * step after the questions request.
 */
package com.drabenex.triviaintro.infrastructure.repository;

import com.drabenex.triviaintro.domain.model.Question;
import com.drabenex.triviaintro.infrastructure.repository.serializable.QuestionsFile;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ApiQuestionsRepository$MapToQuestions<T, R> implements Function {
    public static final ApiQuestionsRepository$MapToQuestions INSTANCE = new ApiQuestionsRepository$MapToQuestions();

    /**
     * Conversion is delegated to QuestionsFile.mapToQuestions, the same method the raw-file
     * repository uses.
     */
    public final List<Question> apply(QuestionsFile it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.mapToQuestions();
    }

    @Override
    public Object apply(Object o) {
        return apply((QuestionsFile) o);
    }
}
