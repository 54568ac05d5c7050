/*
 * Reward kinds for the premium bonus roulette, including an EMPTY kind.
 */
package com.drabenex.preguntados.bonusroulette.premium.core;

public enum RewardType {
    CREDITS,
    COINS,
    RIGHT_ANSWERS,
    GEMS,
    EMPTY,
    LIVES
}
