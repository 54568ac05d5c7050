package com.drabenex.preguntados.dailyquestion.v1.infrastructure.service;

import d.d.b.h;

/**
 * Holds no state. The constructor taking a marker only delegates to the private one.
 */
public final class ApiDailyQuestionService$Companion {
    private ApiDailyQuestionService$Companion() {
    }

    public ApiDailyQuestionService$Companion(h marker) {
        this();
    }
}
