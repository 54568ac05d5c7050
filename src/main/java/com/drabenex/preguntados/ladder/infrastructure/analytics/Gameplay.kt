/*
 * A name and status pair; status() yields the lowercase enum name, e.g. "active".
 */
package com.drabenex.preguntados.ladder.infrastructure.analytics

data class Gameplay(private val name: String, private val status: GameplayStatus) {
    fun name() = name
    fun status() = status.name.lowercase()
}
