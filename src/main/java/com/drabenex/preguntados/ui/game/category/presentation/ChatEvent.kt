/*
 * ChatEvent carries a game, and execute passes itself to navigator.navigate, chosen by its static
 * type.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.preguntados.datasource.dto.GameDTO

class ChatEvent(val gameDTO: GameDTO) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
