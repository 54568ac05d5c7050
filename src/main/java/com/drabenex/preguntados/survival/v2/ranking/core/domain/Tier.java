/*
 * Four tiers, declared in order from GOLD down to STONE.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain;

public enum Tier {
    GOLD,
    SILVER,
    BRONZE,
    STONE
}
