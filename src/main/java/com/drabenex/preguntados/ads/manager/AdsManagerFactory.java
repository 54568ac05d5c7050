package com.drabenex.preguntados.ads.manager;

/**
 * The name single mode v1's activity asks for its ads manager by; the same as AdsFactory's.
 */
public final class AdsManagerFactory {

    private AdsManagerFactory() {
    }

    public static AdsManager create() {
        return AdsFactory.create();
    }
}
