/*
 * Holds three values that cannot be changed after construction: a question id, a category and a
 * language. The constructor rejects a null category or language, so both getters always return
 * non-null strings.
 */
package com.drabenex.preguntados.subjects.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectDataCommon {

    private final int questionId;
    private final String category;
    private final String language;

    public SubjectDataCommon(int questionId, String category, String language) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(language, "language");
        this.questionId = questionId;
        this.category = category;
        this.language = language;
    }

    public final String getCategory() {
        return category;
    }

    public final String getLanguage() {
        return language;
    }

    public final int getQuestionId() {
        return questionId;
    }
}
