/*
 * Stores the current player's final position once a round ends. execute checks whether the
 * player's id is in the list of ids eliminated this round. A player still alive when the game
 * finishes is stored as position 1, whatever position was passed in. An eliminated player is
 * stored with the given position, and a player still alive in an unfinished game stores nothing.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.survivalarena.core.domain.FinishPosition
import com.drabenex.preguntados.survivalarena.core.repository.FinishedPositionRepository
import com.drabenex.preguntados.survivalarena.core.service.FinishedPositionService
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService

class DefaultFinishedPositionService(
    private val finishedPositionRepository: FinishedPositionRepository,
    private val playerInfoService: PlayerInfoService
) : FinishedPositionService {

    override fun execute(position: Int, eliminatedThisRound: List<Long>, isFinished: Boolean) {
        if (isWinner(eliminatedThisRound, isFinished)) {
            saveFirstPosition()
        } else if (shouldSavePosition(eliminatedThisRound, isFinished)) {
            savePosition(position)
        }
    }

    /**
     * Inside execute the isFinished term is never the deciding one, since alive plus finished is
     * already taken by isWinner; this branch runs only for an eliminated player.
     */
    private fun shouldSavePosition(eliminatedThisRound: List<Long>, isFinished: Boolean): Boolean {
        return !isPlayerAlive(eliminatedThisRound) || isFinished
    }

    private fun isWinner(eliminatedThisRound: List<Long>, isFinished: Boolean) =
        isPlayerAlive(eliminatedThisRound) && isFinished

    private fun isPlayerAlive(eliminatedThisRound: List<Long>): Boolean {
        return !eliminatedThisRound.contains(playerInfoService.playerId)
    }

    private fun savePosition(position: Int) {
        finishedPositionRepository.put(FinishPosition(position))
    }

    private fun saveFirstPosition() {
        finishedPositionRepository.put(FIRST_POSITION)
    }

    companion object {
        /**
         * One shared FinishPosition(1) instance is reused for every win.
         */
        private val FIRST_POSITION = FinishPosition(1)
    }
}
