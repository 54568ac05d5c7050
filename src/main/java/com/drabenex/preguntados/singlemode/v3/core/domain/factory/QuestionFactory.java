/*
 * Builds domain Question objects from QuestionsResponse data, either one at a time or for a whole
 * list. Each response is validated first: the text must not be blank, there must be exactly four
 * answers, and the correct-answer index must be 0 to 3. Any failure throws
 * InvalidParameterException. The category string is then mapped through the injected
 * CategoryParser, which throws IllegalArgumentException for unknown names. The list form stops at
 * the first bad item, so it never returns a partial list.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.factory;

import com.drabenex.preguntados.singlemode.v3.core.domain.CategoryParser;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.QuestionsResponse;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class QuestionFactory {

    private final CategoryParser categoryParser;

    public QuestionFactory(@NotNull CategoryParser categoryParser) {
        Intrinsics.checkNotNullParameter(categoryParser, "categoryParser");
        this.categoryParser = categoryParser;
    }

    private boolean hasEmptyText(@NotNull QuestionsResponse response) {
        String text = response.getText();
        // Null text or whitespace-only text such as "  " counts as empty.
        return text == null || StringsKt.isBlank(text);
    }

    private boolean hasWrongAnswerCount(@NotNull QuestionsResponse response) {
        // The null test comes first, so size() is never called on a missing list; three or five
        // answers both fail.
        return response.getAnswers() == null || response.getAnswers().size() != 4;
    }

    private boolean hasInvalidCorrectAnswer(@NotNull QuestionsResponse response) {
        // Valid indexes are 0 to 3, one for each of the four required answers, so 4 fails.
        return response.getCorrectAnswer() < 0 || response.getCorrectAnswer() > 3;
    }

    private void validate(@NotNull QuestionsResponse response) {
        // Short-circuits, so the first failing check throws with no detail on which check it was.
        if (hasEmptyText(response) || hasWrongAnswerCount(response) || hasInvalidCorrectAnswer(response)) {
            throw new InvalidParameterException();
        }
    }

    @NotNull
    public final Question createFrom(@NotNull QuestionsResponse questionResponse) {
        Intrinsics.checkNotNullParameter(questionResponse, "questionResponse");
        validate(questionResponse);
        long id = questionResponse.getId();
        String text = questionResponse.getText();
        Intrinsics.checkNotNullExpressionValue(text, "questionResponse.text");
        CategoryParser categoryParser = this.categoryParser;
        String category = questionResponse.getCategory();
        // validate does not check the category. A null category fails here with
        // NullPointerException, and an unknown one fails inside parse.
        Intrinsics.checkNotNullExpressionValue(category, "questionResponse.category");
        return new Question(id, text, categoryParser.parse(category), questionResponse.getAnswers(), questionResponse.getCorrectAnswer());
    }

    @NotNull
    public final List<Question> createFrom(@NotNull List<? extends QuestionsResponse> questionsList) {
        Intrinsics.checkNotNullParameter(questionsList, "questionsList");
        // Presizes the result to the input list's size.
        ArrayList<Question> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionsList, 10));
        Iterator<? extends QuestionsResponse> iterator = questionsList.iterator();

        while (iterator.hasNext()) {
            result.add(createFrom(iterator.next()));
        }

        return result;
    }

    @NotNull
    public final CategoryParser getCategoryParser() {
        return this.categoryParser;
    }
}
