/*
 * Stores backup questions in a map keyed by question id and looks one up with findBackupFor; clear
 * resets the store.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.backup.questions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import java.util.Map;

public interface BackupQuestionRepository {

    void addAll(Map<Long, Question> mappedQuestions);

    Question findBackupFor(long questionId);

    void clear();
}
