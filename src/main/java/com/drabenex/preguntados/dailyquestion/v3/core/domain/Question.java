/*
 * Immutable daily question: an id, text, category, exactly four answer choices and an answer time
 * in seconds, all checked at construction.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class Question {

    private final long id;
    private final String text;
    private final Question$Category category;
    private final List<Question$Answer> answers;
    private final int secondsToAnswer;

    /**
     * text, category and answers must be non-null, and the answer list is stored as given rather
     * than copied.
     */
    public Question(long id, String text, Question$Category category, List<Question$Answer> answers, int secondsToAnswer) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(answers, "answers");
        this.id = id;
        this.text = text;
        this.category = category;
        this.answers = answers;
        this.secondsToAnswer = secondsToAnswer;
        // The size check runs before the constructor returns, so three or five answers throw
        // IllegalStateException and no Question escapes; secondsToAnswer has no range check.
        if (!(this.answers.size() == 4)) {
            throw new IllegalStateException(("Question debe tener 4 answers").toString());
        }
    }

    public final List<Question$Answer> getAnswers() {
        return this.answers;
    }

    public final Question$Category getCategory() {
        return this.category;
    }

    public final long getId() {
        return this.id;
    }

    public final int getSecondsToAnswer() {
        return this.secondsToAnswer;
    }

    public final String getText() {
        return this.text;
    }
}
