/*
 * Immutable value holding a question's numeric id with its category and language strings; the
 * constructor rejects a null category or language with Kotlin's parameter check, and the getters
 * only return the stored fields.
 */
package com.drabenex.preguntados.subjects.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class Question {
    private final int questionId;
    private final String category;
    private final String language;

    public Question(int questionId, String category, String language) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(language, "language");
        this.questionId = questionId;
        this.category = category;
        this.language = language;
    }

    public final int getQuestionId() {
        return this.questionId;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getLanguage() {
        return this.language;
    }
}
