/*
 * Lists four kinds of reward: coins, lives, gems and extra shots.
 */
package com.drabenex.preguntados.gacha.core.service.account;

public enum RewardType {
    COINS, LIVES, GEMS, EXTRA_SHOTS

}
