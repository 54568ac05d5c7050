/*
 * The daily question as the domain sees it: id, text, category, answer options and time allowed,
 * with the number of answers fixed at four by the constructor.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Represents a daily question.
 */
public final class Question {

    private final long id;
    private final String text;
    private final Question$Category category;
    private final List<Question$Answer> answers;
    /**
     * Time limit in seconds; there is no range check, so zero or negative values are kept as
     * given.
     */
    private final int secondsToAnswer;

    public Question(long id, String text, Question$Category category, List<Question$Answer> answers, int secondsToAnswer) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(answers, "answers");
        this.id = id;
        this.text = text;
        this.category = category;
        this.answers = answers;
        this.secondsToAnswer = secondsToAnswer;

        // Runs after the fields are set: three or five answers throw IllegalStateException, so no
        // Question exists without exactly four options.
        if (!(this.answers.size() == 4)) {
            throw new IllegalStateException("Question debe tener 4 answers".toString());
        }
    }

    public final List<Question$Answer> getAnswers() {
        return answers;
    }

    public final Question$Category getCategory() {
        return category;
    }

    public final long getId() {
        return id;
    }

    public final int getSecondsToAnswer() {
        return secondsToAnswer;
    }

    public final String getText() {
        return text;
    }
}
