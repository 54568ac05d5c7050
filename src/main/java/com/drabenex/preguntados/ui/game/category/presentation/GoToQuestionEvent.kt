/*
 * Question request with the same four fields as GoToCrownQuestionEvent, and execute forwards
 * itself to navigator.navigate.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.preguntados.datasource.dto.GameDTO

class GoToQuestionEvent(
    val gameDTO: GameDTO,
    val coins: Long,
    val extraShots: Int,
    val hasFreePowerUp: Boolean
) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
