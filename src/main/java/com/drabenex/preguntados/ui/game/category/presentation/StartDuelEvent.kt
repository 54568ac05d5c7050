/*
 * Duel start request carrying game, coins and extra shots but no free power-up flag, and execute
 * forwards itself.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.preguntados.datasource.dto.GameDTO

class StartDuelEvent(
    val gameDTO: GameDTO,
    val coins: Long,
    val extraShots: Int
) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
