/*
 * Holds a quiz question with its id, text, category and answers, where each Answer is an id and
 * text pair. The constructor rejects any answer list whose size is not exactly four.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain;

import java.util.List;

public final class Question {

    private final long id;
    private final String text;
    private final List<Answer> answers;
    private final Category category;

    public Question(
        long id,
        String text,
        List<Answer> answers,
        Category category
    ) {
        this.id = id;
        this.text = text;
        this.answers = answers;
        this.category = category;
        // The size check runs after the fields are set, but the exception keeps the object from
        // being returned. Three or five answers both throw, and a null list throws
        // NullPointerException here.
        if (!(this.answers.size() == 4)) {
            throw new IllegalStateException(
                    "Question must have 4 answers".toString());
        }
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public Category getCategory() {
        return category;
    }

    public enum Category {
        ART,
        ENTERTAINMENT,
        SCIENCE,
        SPORT,
        HISTORY,
        GEOGRAPHY
    }

    public static final class Answer {

        private final long id;
        private final String text;

        public Answer(long id, String text) {
            this.id = id;
            this.text = text;
        }

        public long getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
