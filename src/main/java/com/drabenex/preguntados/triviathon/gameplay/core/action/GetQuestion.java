package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository;

import java.util.concurrent.Callable;

import k.a.c0;

import m.f0.d.m_2;

public final class GetQuestion {

    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        m_2.c(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    /**
     * The repository is read only inside call(), so build() alone neither reads nor advances the
     * questions.
     */
    public final c0<Question> build() {
        c0<Question> single = c0.y(new Callable() {
            public final Question call() throws Exception {
                // NoQuestionRemainingExceptionFactory is passed as the supplier of the error for
                // the case with no next question.
                return (Question) questionRepository.findNextQuestion().o(NoQuestionRemainingExceptionFactory.INSTANCE);
            }
        });
        m_2.b(single, "Single.fromCallable {\n  …s remaining\") }\n        }");
        return single;
    }
}
