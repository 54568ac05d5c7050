/*
 * Holds no state. The public constructor that takes a DefaultConstructorMarker only delegates to
 * the private one, and SharedPreferencesCreditsRepository passes null to it.
 */
package com.drabenex.preguntados.core.infrastructure.credits.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedPreferencesCreditsRepository$Companion {
    private SharedPreferencesCreditsRepository$Companion() {
    }

    public SharedPreferencesCreditsRepository$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
