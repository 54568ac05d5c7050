/*
 * Stats request carrying the game, and execute forwards itself to the navigator's navigate.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.preguntados.datasource.dto.GameDTO

class StatsEvent(val gameDTO: GameDTO) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
