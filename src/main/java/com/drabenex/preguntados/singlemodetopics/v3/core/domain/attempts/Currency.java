/*
 * Payment kinds for attempts: coins, credits or a video reward.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts;

public enum Currency {
    COINS, CREDITS, VIDEO_REWARD
}
