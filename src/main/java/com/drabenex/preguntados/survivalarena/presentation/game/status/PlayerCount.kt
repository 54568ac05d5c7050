/*
 * Snapshots player counts from Players for the round status.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.status

import com.drabenex.preguntados.survivalarena.core.domain.Players

class PlayerCount(players: Players) {
    val total: Int = players.getTotal()
    val remaining: Int = players.remaining.size
    /**
     * The count before this round. For example, 7 remaining plus 3 eliminated this round gives
     * previous 10 and eliminated 3.
     */
    val previous: Int = players.getEliminatedThisRound().size + remaining
    val eliminated: Int = previous - remaining
}
