/*
 * Read-only contract for a question offered for sharing, exposing its id, text, type, answers,
 * correct answer and category; it also counts as DownloadableMedia.
 */
package com.drabenex.preguntados.sharing;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.mediadownloader.DownloadableMedia;

import java.util.List;

public interface SharedQuestion extends DownloadableMedia {

    int getId();

    String getText();

    QuestionType getQuestionType();

    List<String> getAnswers();

    int getCorrectAnswer();

    QuestionCategory getCategory();
}
