/*
 * Read-only data a shared question card needs: id, text, answers, correct answer, category and
 * type; extending DownloadableMedia lets the same object be passed to the image downloader.
 */
package com.drabenex.preguntados.questionsfactory.widget.sharing;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.DownloadableMedia;

import java.util.List;

public interface SharedQuestion extends DownloadableMedia {

    int getId();

    String getText();

    List<String> getAnswers();

    int getCorrectAnswer();

    QuestionCategory getCategory();

    QuestionType getQuestionType();
}
