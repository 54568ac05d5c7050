package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts;

/**
 * Means of paying for a renewal; PlayerAttemptsTranslator reads the server's currency by name().
 */
public enum Currency {
    COINS, CREDITS, VIDEO_REWARD
}
