/*
 * Empty companion holder whose public constructor only accepts a marker argument and delegates to
 * the private constructor.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiDailyQuestionService$Companion {

    private ApiDailyQuestionService$Companion() {
    }

    public ApiDailyQuestionService$Companion(final DefaultConstructorMarker marker) {
        this();
    }
}
