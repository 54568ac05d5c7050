/*
 * Groups banners, pills, game modes and events into one value.
 */
package com.drabenex.placements.domain.model

data class Placements(val banners: Banners, val pills: Pills, val gameModes: GameModes, val events: Events) {
    companion object {
        /**
         * Builds a Placements whose four collections are all empty.
         */
        fun empty() = Placements(Banners(emptyList()), Pills(emptyList()), GameModes(emptyList()), Events(emptyList()))
    }
}
