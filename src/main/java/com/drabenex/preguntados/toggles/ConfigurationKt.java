/*
 * Holds one cache lifetime constant, five minutes converted to milliseconds (300000), read through
 * getCACHE_TTL().
 */
package com.drabenex.preguntados.toggles;

import java.util.concurrent.TimeUnit;

public final class ConfigurationKt {
    private static final long CACHE_TTL;

    public ConfigurationKt() {
    }

    public static final long getCACHE_TTL() {
        return CACHE_TTL;
    }

    static {
        CACHE_TTL = TimeUnit.MINUTES.toMillis(5);
    }
}
