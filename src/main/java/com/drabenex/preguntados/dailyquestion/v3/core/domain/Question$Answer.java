/*
 * Immutable pair of a long id and non-null text for one answer choice of a Question; a null text
 * throws at construction.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain;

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
        return this.id;
    }

    public final String getText() {
        return this.text;
    }
}
