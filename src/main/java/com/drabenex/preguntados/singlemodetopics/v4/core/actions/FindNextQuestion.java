/*
 * Wraps the repository's synchronous next-question preview in a Maybe. Because Maybe.create defers
 * the work, the repository is queried again on each subscription, not when invoke is called. A
 * null preview becomes an empty completion, so callers can fall back with switchIfEmpty.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class FindNextQuestion {

    private final QuestionRepository questionRepository;

    public FindNextQuestion(QuestionRepository questionRepository) {
        this.questionRepository = questionRepository;
    }

    public final Maybe<Question> invoke() {
        return Maybe.create(new NextQuestionOnSubscribe(this));
    }

    // Emits the next question preview, or completes empty when there is none.
    final class NextQuestionOnSubscribe implements MaybeOnSubscribe<Question> {
        final FindNextQuestion owner;

        NextQuestionOnSubscribe(FindNextQuestion owner) {
            this.owner = owner;
        }

        @Override
        public final void subscribe(MaybeEmitter<Question> emitter) {
            Question question = this.owner.questionRepository.findNextQuestionPreview();
            // The repository signals "no preview" with null. A Maybe cannot emit null, so that
            // case must end with onComplete.
            if (question != null) {
                emitter.onSuccess(question);
            } else {
                emitter.onComplete();
            }
        }
    }
}
