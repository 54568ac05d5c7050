package com.drabenex.preguntados.utils;

/**
 * The app's sounds that the game screens play, as raw resource ids (the ones PreguntadosConstants defines).
 */
public final class ApplicationSounds {

    public static final int DUELO_GANO = PreguntadosConstants.DUELO_GANO;
    public static final int SOUND_LOST_GAME = PreguntadosConstants.SOUND_LOST_GAME;
    public static final int TRADE_OVATION = PreguntadosConstants.TRADE_OVATION;

    private ApplicationSounds() {
    }
}
