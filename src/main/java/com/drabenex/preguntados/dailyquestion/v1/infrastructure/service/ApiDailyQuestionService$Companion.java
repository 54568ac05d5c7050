/*
 * A companion holder with no state; the marker constructor forwards to the private one, and
 * ApiDailyQuestionService builds its one instance with null.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.service;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiDailyQuestionService$Companion {
    private ApiDailyQuestionService$Companion() {
    }

    public ApiDailyQuestionService$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
