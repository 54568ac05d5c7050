/*
 * Read-only accessors for one question's content. The analytics tracker takes this view, not a
 * concrete question, when reporting a power-up use.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain;

import java.util.List;

public interface QuestionSharedElements {
    BackupQuestion getQuestionBackup();

    int getCorrectAnswer();

    Category getQuestionCategory();

    long getQuestionId();

    Media getQuestionMedia();

    String getQuestionText();

    MediaType getQuestionMediaType();

    List<String> getQuestionAnswers();
}
