/*
 * Kinds a RewardBonus can carry; UnknownRewardBonus always uses UNKNOWN.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain;

public enum BonusType {
    HIGH_SCORE, UNKNOWN
}
