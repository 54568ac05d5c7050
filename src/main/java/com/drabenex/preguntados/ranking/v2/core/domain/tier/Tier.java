/*
 * Tiers FIRST, SECOND and THIRD, plus a DEFAULT tier.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.tier;

public enum Tier {
    FIRST,
    SECOND,
    THIRD,
    DEFAULT
}
