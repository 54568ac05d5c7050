package com.drabenex.preguntados.economy.credits.infrastructure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Empty companion type with no members, kept only as the static Companion of
 * SharedPreferencesCreditsRepository.
 */
public final class SharedPreferencesCreditsRepository$Companion {
    private SharedPreferencesCreditsRepository$Companion() {
    }

    /**
     * The marker argument is ignored; it only gives the repository a public way to reach the
     * private constructor.
     */
    public SharedPreferencesCreditsRepository$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
