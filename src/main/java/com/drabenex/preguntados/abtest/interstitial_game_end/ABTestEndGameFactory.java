/*
 * Static entry point: create forwards to the single Companion instance, which builds a new
 * ABTestEndGameService.
 */
package com.drabenex.preguntados.abtest.interstitial_game_end;

public final class ABTestEndGameFactory {
    public static final ABTestEndGameFactory$Companion Companion = new ABTestEndGameFactory$Companion(null);

    public static final ABTestEndGameService create() {
        return Companion.create();
    }
}
