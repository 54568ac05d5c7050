package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository;

import f.b.B;

import h.e.b.l_2;

public final class GetQuestion {

    final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        l_2.b(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    /**
     * Question loading is handed to QuestionCallable, which is built with this instance rather
     * than with the repository alone.
     */
    public final B<Question> build() {
        B<Question> call = B.c(new QuestionCallable(this));
        l_2.a(call, "Single.fromCallable {\n  \u2026s remaining\") }\n        }");
        return call;
    }
}
