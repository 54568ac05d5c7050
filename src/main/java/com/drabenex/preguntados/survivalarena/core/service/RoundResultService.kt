/*
 * Takes a GameStatusHandler.GameStatusData in order to process a round's result.
 */
package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.GameStatusHandler

interface RoundResultService {

    fun processResult(gameStatus: GameStatusHandler.GameStatusData)
}
