/*
 * Single rating entry sent to the server: question id, language and vote, serialized with Gson
 * under the keys shown.
 */
package com.drabenex.preguntados.classic.single.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RateRequest {

    /**
     * The field names differ from the JSON keys, so renaming a field is safe but changing an
     * annotation changes the request.
     */
    @SerializedName("id")
    private final long questionId;
    @SerializedName("language")
    private final String language;
    @SerializedName("vote")
    private final String rate;

    /**
     * Language and rate must be non-null. The question id is a primitive and is stored as given.
     */
    public RateRequest(long questionId, String language, String rate) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(rate, "rate");
        this.questionId = questionId;
        this.language = language;
        this.rate = rate;
    }

    public final String getLanguage() {
        return language;
    }

    public final long getQuestionId() {
        return questionId;
    }

    public final String getRate() {
        return rate;
    }
}
