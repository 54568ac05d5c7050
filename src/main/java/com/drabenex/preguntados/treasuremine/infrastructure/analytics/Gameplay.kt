/*
 * Name and status of a gameplay, with the status reported as its lowercased enum name.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.analytics

import java.util.Locale

data class Gameplay(
    private val name: String,
    private val status: GameplayStatus
) {

    fun name(): String = name

    /**
     * Locale.US keeps the result independent of the device locale, e.g. ACTIVE becomes active.
     */
    fun status(): String = status.name.lowercase(Locale.US)
}
