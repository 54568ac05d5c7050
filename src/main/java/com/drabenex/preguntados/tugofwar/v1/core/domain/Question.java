/*
 * Models a quiz question with an id, its text, a category from six fixed values, and its answers
 * as id and text pairs. The constructor rejects null text, answers or category. It throws
 * IllegalStateException unless the list holds exactly four answers.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Question {

    public static final class Answer {
        private final long id;

        private final String text;

        /**
         * Only text is null-checked; any long, including zero or a negative value, is accepted as
         * the id.
         */
        public Answer(final long id, final String text) {
            Intrinsics.checkNotNullParameter(text, "text");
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

    private final long id;

    private final String text;

    private final List<Answer> answers;

    private final Category category;

    public enum Category {
        ART, ENTERTAINMENT, SCIENCE, SPORT, HISTORY, GEOGRAPHY
    }

    public Question(final long id, final String text, final List<Answer> answers,
                    final Category category) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(answers, "answers");
        Intrinsics.checkNotNullParameter(category, "category");
        this.id = id;
        this.text = text;
        // The list is stored as given rather than copied, so the four-answer rule is checked only
        // here.
        this.answers = answers;
        this.category = category;
        if (answers.size() != 4) {
            throw new IllegalStateException("Question must have 4 answers".toString());
        }
    }

    public final long getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    public final List<Answer> getAnswers() {
        return answers;
    }

    public final Category getCategory() {
        return category;
    }
}
