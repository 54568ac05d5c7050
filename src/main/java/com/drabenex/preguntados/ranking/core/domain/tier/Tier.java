/*
 * Four tiers, with DEFAULT declared last after FIRST, SECOND and THIRD.
 */
package com.drabenex.preguntados.ranking.core.domain.tier;

public enum Tier {
    FIRST, SECOND, THIRD, DEFAULT
}
