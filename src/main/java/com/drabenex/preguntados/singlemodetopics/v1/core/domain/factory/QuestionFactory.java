/*
 * Turns question responses into Question domain objects, one at a time or as a list. Each response
 * is first checked for non-blank text, exactly four answers and a correct-answer index inside
 * them, then its category string is mapped through the CategoryParser; any failure throws and
 * nothing is built for that response.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain.factory;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategoryParser;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.QuestionsResponse;

import kotlin.text.StringsKt;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public final class QuestionFactory {

    private final CategoryParser categoryParser;

    public QuestionFactory(CategoryParser categoryParser) {
        this.categoryParser = categoryParser;
    }

    public final CategoryParser getCategoryParser() {
        return this.categoryParser;
    }

    /**
     * Validation runs before parsing, so a malformed response throws InvalidParameterException,
     * while a well-formed one with an unknown category throws IllegalArgumentException from the
     * parser.
     */
    public final Question createFrom(QuestionsResponse questionResponse) {
        validate(questionResponse);
        return new Question(questionResponse.getId(), questionResponse.getText(), this.categoryParser.parse(questionResponse.getCategory()), questionResponse.getAnswers(), questionResponse.getCorrectAnswer());
    }

    /**
     * Keeps input order and presizes the list; the first invalid element throws, so callers get
     * either every question or none.
     */
    public final List<Question> createFrom(List<? extends QuestionsResponse> questionsList) {
        List<Question> questions = new ArrayList<>(questionsList.size());
        for (QuestionsResponse questionsResponse : questionsList) {
            questions.add(createFrom(questionsResponse));
        }
        return questions;
    }

    private boolean hasEmptyText(QuestionsResponse response) {
        String text = response.getText();
        // Blank covers both empty and whitespace-only text, such as "   ".
        return text == null || StringsKt.isBlank(text);
    }

    // A question must come with exactly four answers
    private boolean hasWrongAnswerCount(QuestionsResponse response) {
        return response.getAnswers() == null || response.getAnswers().size() != 4;
    }

    /**
     * The index must point into the four answers, so 0 to 3 pass while -1 or 4 fail.
     */
    private boolean hasInvalidCorrectAnswer(QuestionsResponse response) {
        return response.getCorrectAnswer() < 0 || response.getCorrectAnswer() > 3;
    }

    private void validate(QuestionsResponse questionResponse) {
        if (hasEmptyText(questionResponse) || hasWrongAnswerCount(questionResponse) || hasInvalidCorrectAnswer(questionResponse)) {
            throw new InvalidParameterException();
        }
    }
}
