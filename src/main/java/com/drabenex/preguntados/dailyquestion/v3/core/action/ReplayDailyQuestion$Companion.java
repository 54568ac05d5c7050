/*
 * Stateless holder exposed as ReplayDailyQuestion.Companion; its public constructor only delegates
 * to the private one.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReplayDailyQuestion$Companion {

    private ReplayDailyQuestion$Companion() {
    }

    public ReplayDailyQuestion$Companion(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
