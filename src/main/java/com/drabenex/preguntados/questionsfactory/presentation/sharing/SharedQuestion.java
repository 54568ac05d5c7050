/*
 * Question data a share view renders: answers, category, type, text, id and correct answer.
 * Through DownloadableMedia it also lets the image downloader fetch the question's picture.
 */
package com.drabenex.preguntados.questionsfactory.presentation.sharing;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.DownloadableMedia;

import java.util.List;

public interface SharedQuestion extends DownloadableMedia {
    List<String> getAnswers();

    QuestionCategory getCategory();

    int getId();

    int getCorrectAnswer();

    String getText();

    QuestionType getQuestionType();
}
