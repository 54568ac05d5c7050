package com.drabenex.preguntados.battlegrounds.v2.core.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The action's companion object; it holds nothing of its own.
 */
public final class RetrofitSendRoundAnswerActionCompanion {

    private RetrofitSendRoundAnswerActionCompanion() {
    }

    public RetrofitSendRoundAnswerActionCompanion(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
