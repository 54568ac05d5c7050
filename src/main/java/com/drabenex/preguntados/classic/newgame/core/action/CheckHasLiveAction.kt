/*
 * Reports whether the player has at least one life left to start a game.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import com.drabenex.preguntados.classic.newgame.core.service.LivesService

class CheckHasLiveAction(
    private val livesService: LivesService
) {

    /**
     * A count of zero or below gives false.
     */
    operator fun invoke() = livesService.findLives() > 0
}
