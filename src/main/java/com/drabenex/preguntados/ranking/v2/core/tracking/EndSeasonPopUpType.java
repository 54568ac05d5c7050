/*
 * Seven constants naming end-of-season pop-up variants, with no attached data.
 */
package com.drabenex.preguntados.ranking.v2.core.tracking;

public enum EndSeasonPopUpType {
    GENERIC,
    SEASON_END,
    CHEST,
    PROMOTED_CHEST,
    RELEGATED_DEFAULT,
    REMAINS_DEFAULT,
    PROMOTED_DEFAULT,
}
