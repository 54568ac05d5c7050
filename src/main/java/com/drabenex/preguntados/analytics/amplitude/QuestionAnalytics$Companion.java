/*
 * Supplies the sampled analytics keys as a new one-element array on each call, so callers never
 * share or alter one array.
 */
package com.drabenex.preguntados.analytics.amplitude;

import com.drabenex.useranalytics.UserInfoKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuestionAnalytics$Companion {

    private QuestionAnalytics$Companion() {
    }

    public final UserInfoKey[] getSampledInfoKeys() {
        return new UserInfoKey[]{PreguntadosUserInfoKey.GAMEPLAY_QUESTION_ANSWER};
    }

    /**
     * Ignores the marker argument and delegates to the private constructor; QuestionAnalytics
     * passes null here.
     */
    public /* synthetic */ QuestionAnalytics$Companion(DefaultConstructorMarker marker) {
        this();
    }

}
