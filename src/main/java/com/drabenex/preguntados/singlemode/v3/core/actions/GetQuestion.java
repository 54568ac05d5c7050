/*
 * Wraps the question repository's next-question lookup in a Single. fromCallable defers the lookup
 * until subscription, so each subscription takes whatever question is next at that moment. When
 * the repository has none, the Single fails with NoQuestionRemainingException.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemode.v3.core.repository.QuestionRepository;

import com.annimon.stream.function.Supplier;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class GetQuestion {
    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        this.questionRepository = questionRepository;
    }

    public final Single<Question> build() {


        Single<Question> single = Single.fromCallable(new Callable<Question>() {
            @Override
            public final Question call() throws Exception {
                // NoQuestionRemainingException is a Throwable that call() cannot declare: the type
                // argument lets it pass unchecked, as from the Kotlin original.
                return GetQuestion.this.questionRepository.findNextQuestion()
                        .<RuntimeException>orElseThrow((Supplier) NoQuestionRemainingFactory.INSTANCE);
            }
        });
        return single;
    }
}
