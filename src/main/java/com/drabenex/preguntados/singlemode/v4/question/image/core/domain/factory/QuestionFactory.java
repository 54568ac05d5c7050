/*
 * Converts server QuestionsResponse objects into domain Question objects, one at a time or as a
 * list. Each response is validated first. Its id, text, correct index and answers are then passed
 * through, while media, category, media type and backup question go through their parsers. A
 * failed check throws InvalidParameterException with no message. In the list form, one bad entry
 * aborts the whole conversion.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain.factory;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller.BackupQuestionParser;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller.CategoryParser;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller.MediaParser;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller.MediaTypeParser;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.QuestionsResponse;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QuestionFactory {
    private final boolean isTextMissing(QuestionsResponse questionsResponse) {
        String text = questionsResponse.getText();
        // Null text counts as missing. Any other text is judged by StringsKt.isBlank.
        return text == null || StringsKt.isBlank(text);
    }

    /**
     * Exactly four answer strings are required. A null list or any other size, such as 3 or 5, is
     * invalid.
     */
    private final boolean hasInvalidAnswerCount(QuestionsResponse questionsResponse) {
        return questionsResponse.getAnswers() == null || questionsResponse.getAnswers().size() != 4;
    }

    /**
     * The correct index must lie in 0..3, one slot per answer. For example, 4 or -1 is rejected.
     */
    private final boolean hasInvalidCorrectIndex(QuestionsResponse questionsResponse) {
        return questionsResponse.getCorrect() < 0 || questionsResponse.getCorrect() > 3;
    }

    private final void validateQuestionResponse(QuestionsResponse questionsResponse) {
        // The checks short-circuit in order (text, then answer count, then index), and the first
        // failure throws.
        if (isTextMissing(questionsResponse) || hasInvalidAnswerCount(questionsResponse) || hasInvalidCorrectIndex(questionsResponse)) {
            throw new InvalidParameterException();
        }
    }

    public final Question createFrom(QuestionsResponse questionsResponse) {
        Intrinsics.checkNotNullParameter(questionsResponse, "questionResponse");
        validateQuestionResponse(questionsResponse);
        return new Question(questionsResponse.getId(), questionsResponse.getText(), MediaParser.Companion.parseToMedia(questionsResponse.getMedia()), questionsResponse.getCorrect(), CategoryParser.Companion.parse(questionsResponse.getCategory()), MediaTypeParser.Companion.parse(questionsResponse.getMedia_type()), questionsResponse.getAnswers(), BackupQuestionParser.Companion.parse(questionsResponse.getBackup_question()));
    }

    public final List<Question> createFrom(List<QuestionsResponse> list) {
        Intrinsics.checkNotNullParameter(list, "questionsList");
        // collectionSizeOrDefault falls back to 10 only for an Iterable that is not a Collection.
        // For a List, the capacity is list.size().
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<QuestionsResponse> it = list.iterator();
        // The output keeps the input order, and an empty input gives an empty list.
        while (it.hasNext()) {
            arrayList.add(createFrom(it.next()));
        }
        return arrayList;
    }
}
