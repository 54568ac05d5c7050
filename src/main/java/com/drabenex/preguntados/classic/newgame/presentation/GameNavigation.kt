/*
 * Bundles a game with a coins count as one value.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import com.drabenex.preguntados.datasource.dto.GameDTO

data class GameNavigation(
    val game: GameDTO,
    val coins: Long
)
