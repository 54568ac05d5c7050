/*
 * Checks that GetQuestion hands out a question from its repository and then fails once the
 * repository is empty. The list-backed queue below removes each question as it is found, so the
 * second request finds nothing left and must end in NoQuestionRemainingException.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.singlemode.v3.core.domain.Category;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemode.v3.core.domain.exceptions.NoQuestionRemainingException;
import com.drabenex.preguntados.singlemode.v3.core.repository.QuestionRepository;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetQuestionTest {

    /** A queue of questions, as the in-memory repository of a running game hands them out. */
    private static final class QueueRepository implements QuestionRepository {
        /**
         * Kept in insertion order: put appends to the end and findNextQuestion takes from the
         * front, so questions leave first in, first out.
         */
        private final List<Question> questions = new ArrayList<>();

        @Override
        public void put(List<Question> questions) {
            this.questions.addAll(questions);
        }

        @Override
        public Optional<Question> findNextQuestion() {
            return questions.isEmpty() ? Optional.<Question>empty() : Optional.of(questions.remove(0));
        }

        @Override
        public void clear() {
            questions.clear();
        }
    }

    @Test
    public void handsOutTheNextQuestionThenFailsWithNoQuestionRemaining() {
        QueueRepository repository = new QueueRepository();
        Question question = new Question(7L, "Capital of Peru?", Category.GEOGRAPHY, Arrays.asList("Lima", "Quito"), 0);
        repository.put(Arrays.asList(question));
        GetQuestion getQuestion = new GetQuestion(repository);

        getQuestion.build().test().assertValue(question);
        // The only question was removed by the request above, so this one finds an empty queue and
        // must error without emitting a value.
        getQuestion.build().test().assertNoValues().assertError(NoQuestionRemainingException.class);
    }
}
