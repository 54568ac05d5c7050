/*
 * Keeps rounds in the order they were added, so the last one added counts as the latest, and
 * answers count and latest-round questions from that list.
 */
package survival.rounds

import com.drabenex.preguntados.survival.v2.core.domain.Round

class RoundHistory {

    private val roundList = mutableListOf<Round>()

    fun addRound(round: Round) {
        roundList.add(round)
    }

    fun getLastRound(): Round? =
        roundList.lastOrNull()

    fun getRoundCount(): Int =
        roundList.size

    fun hasRounds(): Boolean =
        roundList.isNotEmpty()

    /**
     * An empty history returns false, the same as an unresolved round.
     */
    fun isLastRoundResolved(): Boolean = getLastRound()?.hasResult() ?: false

    fun countCorrectAnswers(): Int =
        roundList.filter { it.playerAnsweredOk() }.size

}
