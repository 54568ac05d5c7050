/*
 * Builds the shared FlagDomo on the first call to get, with app-config flags wrapped in the debug
 * decorator. Later calls return that same instance.
 */
package com.drabenex.preguntados.utils.toggle;

import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider;

public final class FlagProvider {
    private static FlagDomo DOMO;

    public static FlagDomo get() {
        if (DOMO == null) {
            FlagSource flagSource = new DefaultFlagSource(GetAppConfigProvider.provide());
            flagSource = new DebugFlagSourceDecorator(flagSource);
            DOMO = new FlagDomo(flagSource);
        }
        return DOMO;
    }
}
