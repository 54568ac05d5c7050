/*
 * One answer option of a question: a numeric id and its text. The text is null-checked, but the id
 * has no range check.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class Question$Answer {

    private final long id;
    private final String text;

    public Question$Answer(long id, String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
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
