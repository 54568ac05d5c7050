/*
 * Zone a player's position falls in, from the league's thresholds.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.item;

public enum RankingZone {
    ASCENDING,
    DESCENDING,
    STAYING
}
