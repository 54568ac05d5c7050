/*
 * Declares one query: whether the user has finished a classic game turn.
 */
package com.drabenex.preguntados.core.services.user.events

interface GameUserEvents {
    fun hasUserFinishedAClassicGameTurn() : Boolean
}
