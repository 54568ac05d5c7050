/*
 * Builds a QuestionSubject from a fetched subject list plus the question id, category and language
 * that FetchSubjects captures when it sets up its chain.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.Question;
import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.model.Subject;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class ToQuestionSubject<T, R> implements Function {
    final int $questionId;
    final String $category;
    final String $language;

    ToQuestionSubject(int questionId, String category, String language) {
        $questionId = questionId;
        $category = category;
        $language = language;
    }

    public final QuestionSubject apply(List<Subject> subjects) {
        // An empty fallback list still produces a QuestionSubject for the given question, with no
        // subjects.
        return new QuestionSubject(new Question($questionId, $category, $language), CollectionsKt.toList(subjects));
    }

    @Override
    public Object apply(Object o) {
        // The untyped overload that RxJava calls; it casts the argument to a List and forwards it
        // to the typed apply.
        return apply((List) o);
    }
}
