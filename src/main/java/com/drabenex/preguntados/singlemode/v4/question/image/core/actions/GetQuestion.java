package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.QuestionRepository;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import m.f0.d.m_2;

/**
 * Pull the next question available
 *
 */
public final class GetQuestion {
    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        m_2.c(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    /**
     * The repository is read only inside call(), not while the Callable is being created.
     */
    public final Single<Question> build() {
        Single c = Single.fromCallable(new Callable() {
            @Override
            public final Question call() {
                // The supplier provides NoQuestionRemainingException for the case where no next
                // question is found.
                return (Question) GetQuestion.this.questionRepository.findNextQuestion().o(NoQuestionRemainingSupplier.INSTANCE);
            }
        });
        m_2.b(c, "Single.fromCallable {\n  \u2026s remaining\") }\n        }");
        return c;
    }
}
