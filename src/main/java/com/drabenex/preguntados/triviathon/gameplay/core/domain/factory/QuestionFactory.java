/*
 * Turns QuestionsResponse records into Question objects, one at a time or as a list. Each record
 * is validated first: non-blank text, exactly four answers, correct index from 0 to 3, and any
 * failure throws InvalidParameterException. The other fields are then mapped through the singleton
 * parsers for media, category, media type and backup question. The list overload maps in input
 * order and stops at the first invalid record, so it returns either every question or nothing.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain.factory;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller.BackupQuestionParser;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller.CategoryParser;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller.MediaParser;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller.MediaTypeParser;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.QuestionsResponse;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
public final class QuestionFactory {

    private boolean hasBlankText(QuestionsResponse response) {
        // Blank means empty or only whitespace, so text "   " fails.
        return StringsKt.isBlank(response.getText());
    }

    private boolean hasWrongAnswerCount(QuestionsResponse response) {
        return response.getAnswers().size() != 4;
    }

    private boolean hasInvalidCorrectIndex(QuestionsResponse response) {
        // Index is zero-based into the four answers: 3 passes, while 4 or -1 fail.
        return !(0 <= response.getCorrect() && 3 >= response.getCorrect());
    }

    private void validate(QuestionsResponse questionResponse) {
        // Checks short-circuit left to right; one failing check is enough, and the exception
        // carries no message saying which.
        if (this.hasBlankText(questionResponse) || this.hasWrongAnswerCount(questionResponse) || this.hasInvalidCorrectIndex(questionResponse)) {
            throw new InvalidParameterException();
        }
    }

    public final Question createFrom(QuestionsResponse questionResponse) {
        this.validate(questionResponse);
        // Validation runs before any parser, so parsers only see records with valid text, answers
        // and index.
        return new Question(questionResponse.getId(), questionResponse.getText(), MediaParser.INSTANCE.parseToMedia(questionResponse.getMedia()), questionResponse.getCorrect(), CategoryParser.INSTANCE.parse(questionResponse.getCategory()), MediaTypeParser.INSTANCE.parse(questionResponse.getMedia_type()), questionResponse.getAnswers(), BackupQuestionParser.INSTANCE.parse(questionResponse.getBackup_question()));
    }

    public final List<Question> createFrom(List<QuestionsResponse> questionsList) {
        // Presized to the input's size; collectionSizeOrDefault falls back to 10 only for
        // non-Collection iterables, which a List never is.
        ArrayList<Question> questions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionsList, 10));

        Iterator<QuestionsResponse> iterator = questionsList.iterator();

        while (iterator.hasNext()) {
            QuestionsResponse response = iterator.next();
            // The single-record overload validates each element, so one bad element throws out of
            // the loop.
            questions.add(this.createFrom(response));
        }

        return questions;
    }
}
