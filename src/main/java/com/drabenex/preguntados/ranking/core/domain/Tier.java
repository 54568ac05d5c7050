/*
 * Ranking tiers: FIRST, SECOND and THIRD, plus a DEFAULT value.
 */
package com.drabenex.preguntados.ranking.core.domain;

public enum Tier {
    FIRST,
    SECOND,
    THIRD,
    DEFAULT;

}
