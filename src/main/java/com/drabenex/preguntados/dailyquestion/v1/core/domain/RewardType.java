/*
 * Enumerates the five reward kinds used in the daily question domain.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.domain;

public enum RewardType {

    COINS,
    GEMS,
    LIVES,
    RIGHT_ANSWERS,
    CREDITS

}
