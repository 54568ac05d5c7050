/*
 * Kinds of reward the domain models, from coins to credits.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain;

public enum RewardType {
    COINS,
    GEMS,
    LIVES,
    RIGHT_ANSWERS,
    CREDITS
}
