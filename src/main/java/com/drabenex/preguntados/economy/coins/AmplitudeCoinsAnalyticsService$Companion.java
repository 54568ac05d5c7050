package com.drabenex.preguntados.economy.coins;

import d.d.b.h;

/**
 * Has no members; the constructor taking h only calls the private one.
 */
public final class AmplitudeCoinsAnalyticsService$Companion {
    private AmplitudeCoinsAnalyticsService$Companion() {
    }

    public AmplitudeCoinsAnalyticsService$Companion(h hVar) {
        this();
    }
}
