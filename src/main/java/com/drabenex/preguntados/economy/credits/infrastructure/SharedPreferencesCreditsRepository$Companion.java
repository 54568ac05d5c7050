package com.drabenex.preguntados.economy.credits.infrastructure;

import d.d.b.h;

/**
 * Holds no state and exists only as the static Companion field.
 */
public final class SharedPreferencesCreditsRepository$Companion {
    private SharedPreferencesCreditsRepository$Companion() {
    }

    public SharedPreferencesCreditsRepository$Companion(h marker) {
        this();
    }
}
