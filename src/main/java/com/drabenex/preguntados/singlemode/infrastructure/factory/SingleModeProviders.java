package com.drabenex.preguntados.singlemode.infrastructure.factory;

/**
 * Holds the dashboard v2's single mode factory (written from its GameModesView).
 */
public final class SingleModeProviders {

    public static final SingleModeFactory instance = new SingleModeFactory();

    private SingleModeProviders() {
    }
}
