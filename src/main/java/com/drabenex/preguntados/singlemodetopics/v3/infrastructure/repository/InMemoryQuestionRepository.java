package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionRepository;

import d.c.a.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InMemoryQuestionRepository implements QuestionRepository {

    private List<Question> questions = new ArrayList<Question>();

    @Override
    public void clear() {
        questions.clear();
    }

    @Override
    public i_2<Question> findNextQuestion() {
        if (questions.isEmpty()) {
            i_2<Question> optional = i_2.c();
            return optional;
        } else {
            // Takes the head and removes it, so questions come out once each, in the order put.
            Question question = questions.get(0);
            questions.remove(0);
            i_2<Question> optional = i_2.b(question);
            return optional;
        }
    }

    @Override
    public void put(List<Question> questions) {
        // Appends; questions left from earlier puts stay ahead until clear.
        this.questions.addAll(f.z.i_2.a((Collection) questions));
    }
}
