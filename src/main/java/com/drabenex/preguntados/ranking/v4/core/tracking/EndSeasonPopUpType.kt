/*
 * Seven kinds of end-of-season pop-up, each tracked as its lowercase name.
 */
package com.drabenex.preguntados.ranking.v4.core.tracking

enum class EndSeasonPopUpType {
    GENERIC,
    SEASON_END,
    CHEST,
    PROMOTED_CHEST,
    RELEGATED_DEFAULT,
    REMAINS_DEFAULT,
    PROMOTED_DEFAULT
}
