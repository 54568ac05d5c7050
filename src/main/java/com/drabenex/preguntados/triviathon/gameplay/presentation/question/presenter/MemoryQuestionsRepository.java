/*
 * Stores questions in memory as a first-in, first-out queue. Each put adds to the end, and each
 * findNextQuestion takes one question off the front. So putting [a,b] and then [c] hands out a,
 * then b, then c, and after that an empty Optional.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository;

import com.annimon.stream.Optional;
import java.util.ArrayList;
import java.util.List;

public final class MemoryQuestionsRepository implements QuestionRepository {

    private List<Question> questions = new ArrayList<>();

    @Override
    public void put(List<Question> questionList) {
        // The list is added to, not replaced, so batches from successive puts queue up behind each
        // other.
        questions.addAll(new ArrayList<>(questionList));
    }

    @Override
    public Optional<Question> findNextQuestion() {
        Optional<Question> optional;

        if (questions.isEmpty()) {
            optional = Optional.empty();
        } else {
            Question question = questions.get(0);
            // Taking the question off the list means no question is handed out twice.
            questions.remove(0);
            optional = Optional.of(question);
        }
        return optional;
    }

    @Override
    public void clear() {
        questions.clear();
    }

}
