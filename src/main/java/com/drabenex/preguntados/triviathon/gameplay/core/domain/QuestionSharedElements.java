/*
 * Read-only view of a question's id, text, answer list, correct-answer index, category, media and
 * backup question; trackUsePowerUp receives it.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain;

import java.util.List;

public interface QuestionSharedElements {

    long getQuestionId();

    String getQuestionText();

    List<String> getQuestionAnswers();

    int getCorrectAnswer();

    Category getQuestionCategory();

    Media getQuestionMedia();

    MediaType getQuestionMediaType();

    BackupQuestion getQuestionBackup();

}
