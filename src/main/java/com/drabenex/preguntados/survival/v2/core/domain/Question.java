/*
 * Immutable quiz question with an id, text, category, time to answer and exactly four answers,
 * each with its own id and text. The constructor null-checks every reference argument and rejects
 * any answer list whose size is not four, so any Question that exists holds four answers. The list
 * is stored as given rather than copied.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.drabenex.preguntados.time.Time;

public final class Question {
    private final List<Answer> answers;
    private final Category category;
    private final long id;
    private final String text;
    private final Time timeToAnswer;

    /**
     * One answer option; nothing checks that ids are unique within a question.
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

    public Question(long id, String text, List<Answer> answers, Time timeToAnswer, Category category) {
        boolean hasFourAnswers;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(answers, "answers");
        Intrinsics.checkNotNullParameter(timeToAnswer, "timeToAnswer");
        Intrinsics.checkNotNullParameter(category, "category");
        this.id = id;
        this.text = text;
        this.answers = answers;
        this.timeToAnswer = timeToAnswer;
        this.category = category;
        // Fields are assigned before this check, but a failing check throws from the constructor,
        // so no Question with, say, three answers is ever returned.
        if (this.answers.size() == 4) {
            hasFourAnswers = true;
        } else {
            hasFourAnswers = false;
        }
        if (!hasFourAnswers) {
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

    public final String getText() {
        return this.text;
    }

    public final Time getTimeToAnswer() {
        return this.timeToAnswer;
    }
}
