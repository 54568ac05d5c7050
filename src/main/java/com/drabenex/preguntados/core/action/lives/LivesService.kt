/*
 * Contract answering whether the player has lives to play or unlimited lives.
 */
package com.drabenex.preguntados.core.action.lives

interface LivesService {
    fun hasLivesToPlay(): Boolean

    fun hasUnlimitedLives(): Boolean
}
