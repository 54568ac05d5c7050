package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.exceptions.NoQuestionRemainingException;

import java.util.concurrent.Callable;

/**
 * Takes the next stored question of the action's repository; with none left, the Single fails with
 * NoQuestionRemainingException.
 */
final class QuestionCallable implements Callable<Question> {
    private final GetQuestion action;

    QuestionCallable(GetQuestion action) {
        this.action = action;
    }

    @Override
    public Question call() {
        try {
            return action.questionRepository.findNextQuestion()
                    .orElseThrow(() -> new NoQuestionRemainingException("no questions remaining"));
        } catch (Throwable thrown) {
            throw QuestionCallable.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // The exception is a Throwable (not an Exception), which Callable.call cannot declare; it is
    // rethrown unchanged, so the Single fails with it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
