/*
 * Bonus kinds, with UNKNOWN as the only value besides HIGH_SCORE.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

public enum BonusType {
    HIGH_SCORE, UNKNOWN
}
