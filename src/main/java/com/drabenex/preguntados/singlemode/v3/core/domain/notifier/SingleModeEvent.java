/*
 * Events published and observed through SingleModeUpdates.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.notifier;

public enum SingleModeEvent {
    PLAY_NOW, ATTEMPTS_UPDATED, OPEN_MINISHOP, SHOW_CREDITS
}
