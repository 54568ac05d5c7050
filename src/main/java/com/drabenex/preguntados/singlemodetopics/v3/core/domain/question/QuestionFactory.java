/*
 * Turns question responses into Question objects, either singly or as a whole list. Each response
 * is validated first: its text must be non-blank, it must have exactly four answers, and its
 * correct-answer index must be 0 to 3. The category string is then parsed by the injected
 * CategoryParser. A bad response therefore stops creation with an exception rather than producing
 * a Question.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.question;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategoryParser;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.QuestionsResponse;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuestionFactory {

    private final CategoryParser categoryParser;

    public QuestionFactory(CategoryParser categoryParser) {
        this.categoryParser = categoryParser;
    }

    /**
     * Validation runs before any field is read, so invalid input throws InvalidParameterException.
     * An unknown category name then throws IllegalArgumentException from the parser. The answers
     * list reference from the response is handed to Question directly.
     */
    public final Question createFrom(QuestionsResponse questionResponse) {
        validate(questionResponse);
        long id = questionResponse.getId();

        String text = questionResponse.getText();
        CategoryParser categoryParser = this.categoryParser;
        String categoryName = questionResponse.getCategory();
        Category category = categoryParser.parse(categoryName);
        List<String> answers = questionResponse.getAnswers();
        return new Question(id, text, category, answers, questionResponse.getCorrectAnswer());
    }

    private void validate(QuestionsResponse questionResponse) {
        // Checks short-circuit in order, so a blank text is reported without inspecting the
        // answers.
        if (isTextInvalid(questionResponse) || hasInvalidAnswers(questionResponse) || hasInvalidCorrectAnswer(questionResponse)) {
            throw new InvalidParameterException();
        }
    }

    private boolean isTextInvalid(QuestionsResponse questionResponse) {
        String text = questionResponse.getText();
        if (text == null || StringsKt.isBlank((CharSequence) text)) {
            return true;
        }
        return false;
    }

    private boolean hasInvalidCorrectAnswer(QuestionsResponse questionResponse) {
        // The index must address one of the four answers: 0 to 3 pass, while -1 or 4 fail.
        return questionResponse.getCorrectAnswer() < 0 || questionResponse.getCorrectAnswer() > 3;
    }

    private boolean hasInvalidAnswers(QuestionsResponse questionResponse) {
        return questionResponse.getAnswers() == null || questionResponse.getAnswers().size() != 4;
    }

    public final CategoryParser getCategoryParser() {
        return this.categoryParser;
    }

    public final List<Question> createFrom(List<? extends QuestionsResponse> questionsList) {
        // The list is presized to the input's size, or 10 when the input is not a Collection. The
        // first invalid response throws and discards the questions built so far.
        ArrayList<Question> questions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) questionsList, 10));
        Iterator<? extends QuestionsResponse> iterator = questionsList.iterator();
        while (iterator.hasNext()) {
            questions.add(createFrom(iterator.next()));
        }
        return questions;
    }
}
