/*
 * Crown-question request carrying game, coins, extra shots and free power-up flag, and execute
 * forwards itself to the navigator.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.preguntados.datasource.dto.GameDTO

class GoToCrownQuestionEvent(
    val gameDTO: GameDTO,
    val coins: Long,
    val extraShots: Int,
    val hasFreePowerUp: Boolean
) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
