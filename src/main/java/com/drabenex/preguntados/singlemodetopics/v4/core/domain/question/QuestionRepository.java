/*
 * Holds a game's questions, handing out the next one with its current index, and can be cleared.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question;

import com.annimon.stream.Optional;

import java.util.List;

public interface QuestionRepository extends HasExtraChance {

    void put(List<Question> questions);

    Optional<Question> findNextQuestion();

    Integer findCurrentQuestionIndex();

    void clear();
}
