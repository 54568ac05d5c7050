/*
 * Reward kinds; COINS is the only value.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

public enum RewardType {
    COINS
}
