/*
 * Two caps, which the tracker reports as "max_classic_wins" and "give_up" respectively.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event

enum class CappedEventType {
    CLASSIC_GAME_MAX_WINS,
    CLASSIC_GAME_MIN_CROWNS
}
