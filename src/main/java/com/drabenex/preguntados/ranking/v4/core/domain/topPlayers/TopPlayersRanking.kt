/*
 * Pairs the top players list with the current player's own entry.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.topPlayers

data class TopPlayersRanking(val topPlayers: List<TopPlayer>, val currentPlayer: TopPlayer) {

    /**
     * Derived in the class body, so it is computed once, left out of equals, and not a copy
     * parameter.
     */
    val topPlayerQuantity = topPlayers.size

    val currentPlayerPosition = currentPlayer.position

    val currentPlayerId = currentPlayer.id
}
