/*
 * Immutable question with its id, text, answers, answer deadline and category, plus the nested
 * Answer value and Category enum. The constructor requires exactly four answers.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

import java.util.List;

import org.joda.time.DateTime;

public final class Question {
    private final long id;
    private final String text;
    /**
     * Stored by reference, so later changes to the caller's list show through getAnswers.
     */
    private final List<Answer> answers;
    /**
     * An absolute DateTime, not a duration.
     */
    private final DateTime timeToAnswer;
    private final Category category;

    public Question(long id, String text, List<Answer> answers, DateTime timeToAnswer, Category category) {
        this.id = id;
        this.text = text;
        this.answers = answers;
        this.timeToAnswer = timeToAnswer;
        this.category = category;
        // If answers is null, size() throws NullPointerException before this check runs. A list of
        // three or five answers throws IllegalStateException, so the object is never returned.
        if (answers.size() != 4) {
            throw new IllegalStateException("Question debe tener 4 answers");
        }
    }

    public final List<Answer> getAnswers() {
        return answers;
    }

    public final Category getCategory() {
        return category;
    }

    public final long getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    public final DateTime getTimeToAnswer() {
        return timeToAnswer;
    }

    public static final class Answer {
        private final long id;
        private final String text;

        public Answer(long id, String text) {
            this.id = id;
            this.text = text;
        }

        public final long getId() {
            return id;
        }

        public final String getText() {
            return text;
        }
    }

    /**
     * Six fixed categories; adding one changes the ordinal of any constant placed after it.
     */
    public enum Category {
        ART,
        ENTERTAINMENT,
        SCIENCE,
        SPORT,
        HISTORY,
        GEOGRAPHY
    }


}
