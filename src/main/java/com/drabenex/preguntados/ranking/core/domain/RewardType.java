/*
 * Kinds of reward in the ranking domain, as five fixed values.
 */
package com.drabenex.preguntados.ranking.core.domain;

public enum RewardType {
    COINS,
    RIGHT_ANSWERS,
    CREDITS,
    GEMS,
    LIVES;

}
