/*
 * Decides whether the top players tutorial should be shown and records when it has been. It acts
 * only when TopPlayersService reports a ranking with top players enabled, and a null conditions
 * object means the user is never treated as new.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.TopPlayersConditions
import com.drabenex.preguntados.ranking.v4.core.service.ShownTopPlayersTutorialService

class TopPlayersTutorialService(
    private val topPlayersService: TopPlayersService,
    private val shownTopPlayersTutorialService: ShownTopPlayersTutorialService,
    private val topPlayersConditions: TopPlayersConditions?
) {

    fun markAsShown() {
        if (topPlayersService.isARankingWithTopPlayers()) {
            shownTopPlayersTutorialService.markAsShown()
        }
    }

    fun markAsShownForNewUser() {
        // The ranking check runs again inside markAsShown, so the ranking repository is read twice
        // on this path.
        val shouldMark = topPlayersService.isARankingWithTopPlayers() && (topPlayersConditions?.isNewUser() ?: false)
        if (shouldMark) {
            markAsShown()
        }
    }

    fun needToShow(): Boolean {
        val rankingHasTopPlayers = topPlayersService.isARankingWithTopPlayers()
        if (!rankingHasTopPlayers) {
            return false
        }
        // New users never get the tutorial from here, whatever the stored flag says.
        val isNewUser = topPlayersConditions?.isNewUser() ?: false
        if (isNewUser) {
            return false
        }
        // A stored false or a missing flag (null) both mean the tutorial is shown; only a stored
        // true hides it.
        return shownTopPlayersTutorialService.alreadyShowed() != true
    }
}
