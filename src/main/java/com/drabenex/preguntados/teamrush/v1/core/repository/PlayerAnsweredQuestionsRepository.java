/*
 * Contract that collects QuestionResult entries one at a time, returns them all as a list, and
 * clears them on request.
 */
package com.drabenex.preguntados.teamrush.v1.core.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.QuestionResult;

import java.util.List;

public interface PlayerAnsweredQuestionsRepository {

    void put(QuestionResult questionResult);

    void clear();

    List<QuestionResult> findAll();

}
