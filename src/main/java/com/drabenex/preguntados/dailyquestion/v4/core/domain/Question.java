/*
 * Holds one daily question: its id, text, category, time limit in seconds and exactly four answer
 * choices, each with its own id and text. The four-answer rule is checked in the constructor, so
 * every Question that gets built has four choices.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class Question {
    private final List<Answer> answers;
    private final Category category;
    private final long id;
    /**
     * Time allowed to answer, in seconds; the constructor does not check its range, so zero or
     * negative values pass through.
     */
    private final int secondsToAnswer;
    private final String text;

    /**
     * One answer choice, identified by a numeric id alongside its display text.
     */
    public static final class Answer {
        private final long id;
        private final String text;

        public Answer(long id, String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.id = id;
            this.text = text;
        }

        public final long getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }
    }

    public enum Category {
        ART,
        ENTERTAINMENT,
        SCIENCE,
        SPORT,
        HISTORY,
        GEOGRAPHY
    }

    public Question(long id, String text, Category category, List<Answer> answers, int secondsToAnswer) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(answers, "answers");
        this.id = id;
        this.text = text;
        this.category = category;
        this.answers = answers;
        this.secondsToAnswer = secondsToAnswer;
        // Three, five or no answers throw IllegalStateException; the entries themselves are not
        // checked for nulls or duplicate ids.
        if (!(answers.size() == 4)) {
            throw new IllegalStateException("Question debe tener 4 answers".toString());
        }
    }

    public final List<Answer> getAnswers() {
        return this.answers;
    }

    public final Category getCategory() {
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
