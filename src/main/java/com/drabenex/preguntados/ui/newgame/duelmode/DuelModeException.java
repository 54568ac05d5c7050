package com.drabenex.preguntados.ui.newgame.duelmode;

/**
 * A state of the duel setup that should not happen (reported to the crash log, not thrown).
 */
public class DuelModeException extends RuntimeException {

    public DuelModeException(String message) {
        super(message);
    }
}
