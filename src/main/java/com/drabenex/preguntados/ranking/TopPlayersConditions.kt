package com.drabenex.preguntados.ranking

/**
 * Tells the ranking whether the player counts as new (the top players tutorial is shown to new
 * players only).
 */
interface TopPlayersConditions {
    fun isNewUser(): Boolean
}
