package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemode.v3.core.repository.QuestionRepository;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class GetQuestion {
    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        this.questionRepository = questionRepository;
    }

    /**
     * The lookup runs on each subscription, not when build() is called. When no question is left,
     * it emits NoQuestionRemainingException as an error.
     */
    public final Single<Question> build() {


        Single<Question> single = Single.fromCallable(new Callable<Question>() {
            @Override
            public final Question call() throws Exception {
                Question question = (Question) GetQuestion.this.questionRepository.findNextQuestion()
                        .orElseThrow(NoQuestionRemainingFactory.INSTANCE);
                return question;
            }
        });
        return single;
    }
}
