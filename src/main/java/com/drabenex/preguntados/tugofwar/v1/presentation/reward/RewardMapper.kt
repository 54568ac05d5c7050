/*
 * Converts a player's finish status into a signed ladder point change: plus ten for a win, plus
 * one for a tie and minus six for a loss.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.reward

import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult

class RewardMapper {
    fun mapToLadderPoints(finishResult: FinishResult.PlayerStatus): Long {
        // The when is used as an expression over the enum, so it must cover every status, and a
        // new one will not compile until it is mapped.
        return when (finishResult) {
            FinishResult.PlayerStatus.WIN -> WIN_POINTS
            FinishResult.PlayerStatus.TIE -> TIE_POINTS
            FinishResult.PlayerStatus.LOSE -> LOSE_POINTS
        }
    }

    private companion object {
        private const val WIN_POINTS = 10L
        private const val TIE_POINTS = 1L
        private const val LOSE_POINTS = -6L
    }
}
