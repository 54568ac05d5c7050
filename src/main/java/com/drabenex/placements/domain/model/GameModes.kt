/*
 * Wraps a list of GameMode as an iterable that compares by list contents.
 */
package com.drabenex.placements.domain.model

class GameModes(private val gameModes: List<GameMode>) : Iterable<GameMode> {
    override fun iterator(): Iterator<GameMode> = gameModes.listIterator()

    /**
     * Equal only to another GameModes holding equal modes in the same order.
     */
    override fun equals(other: Any?) = if (other is GameModes) gameModes == other.gameModes else super.equals(other)

    override fun hashCode() = gameModes.hashCode()
}
