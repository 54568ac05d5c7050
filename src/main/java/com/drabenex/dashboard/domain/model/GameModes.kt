/*
 * Wraps a list of game modes so callers can iterate over them directly, and also offers index
 * lookup, size and an emptiness check.
 */
package com.drabenex.dashboard.domain.model

class GameModes(private val gameModesList: List<GameMode>) : Iterable<GameMode> {

    /**
     * Out-of-range indices give null instead of an exception; gameModeAt(-1) also returns null.
     */
    fun gameModeAt(i: Int): GameMode? {
        return gameModesList.getOrNull(i)
    }

    val quantity: Int get() = gameModesList.size

    override fun iterator(): Iterator<GameMode> {
        return gameModesList.iterator()
    }

    fun isEmpty(): Boolean {
        return gameModesList.isEmpty()
    }
}
