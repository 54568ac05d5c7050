package com.drabenex.preguntados.tugofwar.v1.core.domain;

/**
 * The kinds of reward a player can receive.
 */
public enum RewardType {
    COINS, RIGHT_ANSWERS, CREDITS, GEMS, LIVES
}
