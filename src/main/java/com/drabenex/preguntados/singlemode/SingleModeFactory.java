package com.drabenex.preguntados.singlemode;

/**
 * The single mode button's factory of the older dashboard (written from ui/dashboard/modes'
 * GameModesView, which reaches it through its Companion).
 */
public final class SingleModeFactory {

    public static final SingleModeFactoryCompanion Companion = new SingleModeFactoryCompanion();

    private SingleModeFactory() {
    }
}
