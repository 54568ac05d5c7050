/*
 * Closes the game connection by returning whatever the connection service's disconnect call
 * yields.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.GameConnectionService

class LeaveGame(private val gameConnectionService: GameConnectionService) {

    operator fun invoke() = gameConnectionService.disconnect()
}
