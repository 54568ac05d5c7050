package com.drabenex.preguntados.economy.coins;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Has no members; the constructor taking DefaultConstructorMarker only calls the private one.
 */
public final class AmplitudeCoinsAnalyticsService$Companion {
    private AmplitudeCoinsAnalyticsService$Companion() {
    }

    public AmplitudeCoinsAnalyticsService$Companion(DefaultConstructorMarker hVar) {
        this();
    }
}
