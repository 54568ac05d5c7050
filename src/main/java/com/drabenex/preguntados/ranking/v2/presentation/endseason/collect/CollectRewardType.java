/*
 * Lists the two collect reward kinds, CHEST and DEFAULT.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.collect;

public enum CollectRewardType {
    CHEST,
    DEFAULT
}
