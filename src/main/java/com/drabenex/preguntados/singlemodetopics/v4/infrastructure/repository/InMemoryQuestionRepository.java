/*
 * Serves a game's questions in order by keeping a cursor into an appended list. findNextQuestion
 * advances the cursor, findNextQuestionPreview reads the same next slot without moving it, and
 * clear resets both list and cursor.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InMemoryQuestionRepository implements QuestionRepository {

    /**
     * Null means no question has been served yet, so the next index is 0.
     */
    private Integer currentQuestionIndex;

    private List<Question> questions = new ArrayList<>();

    @Override
    public void clear() {
        currentQuestionIndex = null;
        questions.clear();
    }

    @Override
    public Integer findCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    @Override
    public Optional<Question> findNextQuestion() {
        int index = nextIndex();
        Question nextQuestion = CollectionsKt.getOrNull(questions, index);
        // Past the end the cursor stays where it is: with three questions, the calls return
        // indexes 0, 1 and 2, then empty, and the index remains 2.
        if (nextQuestion != null) {
            currentQuestionIndex = index;
            return Optional.of(nextQuestion);
        }
        return Optional.empty();
    }

    @Override
    public Question findNextQuestionPreview() {
        Question nextQuestion = CollectionsKt.getOrNull(questions, previewIndex());
        return nextQuestion != null ? nextQuestion : null;
    }

    @Override
    public void put(List<Question> questions) {
        // Appends a copy without touching the cursor, so questions added mid-game come after those
        // already queued.
        this.questions.addAll(CollectionsKt.toList(questions));
    }

    private int previewIndex() {
        return currentQuestionIndex != null ? currentQuestionIndex + 1 : 0;
    }

    private int nextIndex() {
        return currentQuestionIndex != null ? currentQuestionIndex + 1 : 0;
    }
}
