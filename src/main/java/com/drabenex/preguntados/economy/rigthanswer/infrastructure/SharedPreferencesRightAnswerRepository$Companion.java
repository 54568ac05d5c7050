/*
 * An empty static companion with no members; its public constructor ignores the marker argument
 * and calls the private one.
 */
package com.drabenex.preguntados.economy.rigthanswer.infrastructure;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedPreferencesRightAnswerRepository$Companion {
    private SharedPreferencesRightAnswerRepository$Companion() {
    }

    public SharedPreferencesRightAnswerRepository$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
